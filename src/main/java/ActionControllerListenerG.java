/*
 * Forwards each action event to ActionController.onDisconnect, passing the ActionController given
 * at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionControllerListenerG implements ActionListener {
	final ActionController owner;ActionControllerListenerG(ActionController w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){ActionController.onDisconnect(owner, actionEvent);}
}
