/*
 * Sends each action event to the static EventController.handleAction, together with the controller
 * this delegate was created for.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventControllerDelegate implements ActionListener {
    EventControllerDelegate(EventController controller) {
	this.owner = controller;
    }
    
    public void actionPerformed(ActionEvent e) {
	EventController.handleAction(this.owner, e);
    }
    final EventController owner;
}
