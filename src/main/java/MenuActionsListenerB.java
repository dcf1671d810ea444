/*
 * Forwards each action event to MenuActions.onCtrlAltDel, passing the MenuActions given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionsListenerB implements ActionListener {
	final MenuActions owner;MenuActionsListenerB(MenuActions w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){MenuActions.onCtrlAltDel(owner, actionEvent);}
}
