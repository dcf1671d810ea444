/*
 * Routes each action event, together with the EventController captured at construction, to the
 * static EventController.onAction handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventActionListener implements ActionListener {

    final EventController controller;

    EventActionListener(EventController controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        EventController.onAction(controller, event);
    }
}
