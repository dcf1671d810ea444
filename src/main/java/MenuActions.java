/*
 * Runs the keyboard window's menu actions on one ItemBarFrame: releasing the modifiers, sending
 * Ctrl+Alt+Del and closing the window.
 */
import java.awt.event.ActionEvent;

/** The keyboard menu's actions. */
public class MenuActions {

	final ItemBarFrame frame;

	public MenuActions(ItemBarFrame frame) {
		this.frame = frame;
	}

	// releases every modifier, locked or not
	static void onRelease(MenuActions actions, ActionEvent e) {
		// Caps lock is left as it is.
		ModifierState.setCtrlLocked(false);
		ModifierState.setAltLocked(false);
		ModifierState.setWinLocked(false);
		ModifierState.setAltGrLocked(false);
		ModifierState.setShiftLocked(false);
		actions.frame.releaseLatchedModifiers();
	}

	static void onCtrlAltDel(MenuActions actions, ActionEvent e) {
		// The three keys go down in order and come up in reverse, so all three are held at the
		// same moment.
		actions.frame.sendKey(29, true);
		actions.frame.sendKey(56, true);
		actions.frame.sendKey(4179, true);
		actions.frame.sendKey(4179, false);
		actions.frame.sendKey(56, false);
		actions.frame.sendKey(29, false);
	}

	static void onClose(MenuActions actions, ActionEvent e) {
		actions.frame.dispose();
	}
}
