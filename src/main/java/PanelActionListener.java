/*
 * Hands each action event, together with the PanelController given at construction, to the static
 * PanelController.onAction handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener implements ActionListener {

    final PanelController controller;

    PanelActionListener(PanelController controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PanelController.onAction(controller, event);
    }
}
