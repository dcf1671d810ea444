/*
 * Forwards each action event to ActionController.onLogoff, passing the ActionController given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionControllerListenerH implements ActionListener {
	final ActionController owner;ActionControllerListenerH(ActionController w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){ActionController.onLogoff(owner, actionEvent);}
}
