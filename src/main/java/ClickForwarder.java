/*
 * Forwards each mouse click, with the SettingsController given at construction, to
 * SettingsController.handleClick.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickForwarder extends MouseAdapter {

	final SettingsController target;

	@Override
	public void mouseClicked(MouseEvent mouseevent) {
		SettingsController.handleClick(target, mouseevent);
	}

	ClickForwarder(SettingsController settingscontroller) {

		super();
		target = settingscontroller;
	}
}
