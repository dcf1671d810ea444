/*
 * Forwards each action event to EventController.onTerminalKind, passing the EventController given
 * at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventControllerListenerN implements ActionListener {
	final EventController owner;EventControllerListenerN(EventController w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){EventController.onTerminalKind(owner, actionEvent);}
}
