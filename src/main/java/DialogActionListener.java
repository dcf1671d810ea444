/*
 * Adapts a DialogController to ActionListener: each action event calls the controller's onAction,
 * and the event itself is not passed on.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener implements ActionListener {

    final DialogController controller;

    DialogActionListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.controller.onAction();
    }
}
