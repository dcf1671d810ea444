/*
 * Routes mouse clicks to Main.handleMouseClick with the stored Main instance; other mouse events
 * keep MouseAdapter's empty defaults.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MainMouseClickForwarder extends MouseAdapter {
    final Main owner;

    MainMouseClickForwarder(Main main) {
        this.owner = main;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        Main.handleMouseClick(this.owner, event);
    }
}
