/*
 * Passes each action event, with the SettingsController held since construction, to the static
 * SettingsController.onAction handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsActionListener implements ActionListener {

    final SettingsController controller;

    SettingsActionListener(SettingsController controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsController.onAction(controller, event);
    }
}
