/*
 * Forwards each action event to MenuActions.onClose, passing the MenuActions given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionsListenerC implements ActionListener {
	final MenuActions owner;MenuActionsListenerC(MenuActions w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){MenuActions.onClose(owner, actionEvent);}
}
