/*
 * Routes action events to SettingsController.onSettingsCommand with the stored controller, so
 * these listeners reach a different handler than SettingsActionForwarder.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsCommandForwarder implements ActionListener {
    final SettingsController owner;

    SettingsCommandForwarder(SettingsController controller) {
        this.owner = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsController.onSettingsCommand(this.owner, event);
    }
}
