/*
 * Forwards each action event to EventController.onDesktopKind, passing the EventController given
 * at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventControllerListenerL implements ActionListener {
	final EventController owner;EventControllerListenerL(EventController w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){EventController.onDesktopKind(owner, actionEvent);}
}
