/*
 * Loads the layout at its stored index into its keyboard window when its action fires.
 */
import java.awt.event.ActionEvent;

/** Loads one layout into the keyboard. */
public class MenuController {

	final ItemBarFrame frame;
	final int index;

	public MenuController(ItemBarFrame frame, int index) {
		this.frame = frame;
		this.index = index;
	}

	static void onAction(MenuController controller, ActionEvent e) {
		controller.frame.load(controller.index);
	}
}
