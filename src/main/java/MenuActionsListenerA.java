/*
 * Forwards each action event to MenuActions.onRelease, passing the MenuActions given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionsListenerA implements ActionListener {
	final MenuActions owner;MenuActionsListenerA(MenuActions w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){MenuActions.onRelease(owner, actionEvent);}
}
