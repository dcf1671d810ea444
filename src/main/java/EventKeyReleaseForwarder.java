/*
 * Routes key-release events to EventController.onKeyReleased with the stored controller; other key
 * events keep KeyAdapter's empty defaults.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EventKeyReleaseForwarder extends KeyAdapter {
    final EventController owner;

    EventKeyReleaseForwarder(EventController controller) {
        this.owner = controller;
    }

    @Override
    public void keyReleased(KeyEvent event) {
        EventController.onKeyReleased(this.owner, event);
    }
}
