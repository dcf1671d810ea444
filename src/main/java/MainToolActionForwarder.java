/*
 * Routes action events to Main.handleToolAction, passing the Main instance given at construction
 * along with each event.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainToolActionForwarder implements ActionListener {
    final Main owner;

    MainToolActionForwarder(Main main) {
        this.owner = main;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Main.handleToolAction(this.owner, event);
    }
}
