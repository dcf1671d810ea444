/*
 * Forwards each action event to ActionController.onFullScreen, passing the ActionController given
 * at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionControllerListenerF implements ActionListener {
	final ActionController owner;ActionControllerListenerF(ActionController w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){ActionController.onFullScreen(owner, actionEvent);}
}
