/*
 * Routes action events to SettingsController.onSettingsAction, passing the controller given at
 * construction so one static handler serves each instance.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsActionForwarder implements ActionListener {
    final SettingsController owner;

    SettingsActionForwarder(SettingsController controller) {
        this.owner = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsController.onSettingsAction(this.owner, event);
    }
}
