/*
 * Each action event goes to the static ActionController.onKeyboard, together with the controller
 * this listener was built with, so all handling stays in that class.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionControllerListenerC implements ActionListener {
    ActionControllerListenerC(ActionController controller) {
	this.owner = controller;
    }
    
    public void actionPerformed(ActionEvent e) {
	ActionController.onKeyboard(this.owner, e);
    }
    final ActionController owner;
}
