/*
 * Sends each action event, with the TabController captured at construction, to the static
 * TabController.onAction handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabActionListener implements ActionListener {

    final TabController controller;

    TabActionListener(TabController controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TabController.onAction(controller, e);
    }
}
