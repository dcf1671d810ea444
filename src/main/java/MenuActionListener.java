/*
 * Hands each action event, together with the MenuController given at construction, to the static
 * MenuController.onAction handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener {

    final MenuController controller;

    MenuActionListener(MenuController controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        MenuController.onAction(controller, event);
    }
}
