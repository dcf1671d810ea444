/*
 * Relays each ChangeEvent to EventController.stateChanged, passing the EventController captured at
 * construction.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class EventControllerChangeListener implements ChangeListener {
	final EventController owner;
	EventControllerChangeListener(EventController lw){owner = lw;}
	@Override
	public void stateChanged(ChangeEvent e) {
		EventController.stateChanged(owner, e);
	}
}
