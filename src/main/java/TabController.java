import java.awt.CardLayout;
import java.awt.event.ActionEvent;

/** Switches Main between the connections tree and the sessions table. */
public class TabController {

	final Main main;

	public TabController(Main main) {
		this.main = main;
	}

	/**
	 * The action command must name a card already added to main.cards; CardLayout.show does
	 * nothing for an unknown name.
	 */
	static void onAction(TabController controller, ActionEvent e) {
		((CardLayout) controller.main.cards.getLayout()).show(controller.main.cards, e.getActionCommand());
	}
}
