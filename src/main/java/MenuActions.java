import java.awt.event.ActionEvent;

/** The keyboard menu's actions. */
public class MenuActions {

	final ItemBarFrame frame;

	public MenuActions(ItemBarFrame frame) {
		this.frame = frame;
	}

	// releases every modifier, locked or not
	static void actionA(MenuActions actions, ActionEvent e) {
		ModifierState.setCtrlLocked(false);
		ModifierState.setAltLocked(false);
		ModifierState.setWinLocked(false);
		ModifierState.setAltGrLocked(false);
		ModifierState.setShiftLocked(false);
		actions.frame.applyToggleKeys();
	}

	static void actionB(MenuActions actions, ActionEvent e) {
		actions.frame.setOption(29, true);
		actions.frame.setOption(56, true);
		actions.frame.setOption(4179, true);
		actions.frame.setOption(4179, false);
		actions.frame.setOption(56, false);
		actions.frame.setOption(29, false);
	}

	static void actionC(MenuActions actions, ActionEvent e) {
		actions.frame.dispose();
	}
}
