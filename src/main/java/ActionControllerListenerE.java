/*
 * Forwards each action event to ActionController.onMaximize, passing the ActionController given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionControllerListenerE implements ActionListener {
	final ActionController owner;ActionControllerListenerE(ActionController w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){ActionController.onMaximize(owner, actionEvent);}
}
