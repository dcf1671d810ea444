/*
 * Forwards each action event to EventController.onApplicationKind, passing the EventController
 * given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventControllerListenerM implements ActionListener {
	final EventController owner;EventControllerListenerM(EventController w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){EventController.onApplicationKind(owner, actionEvent);}
}
