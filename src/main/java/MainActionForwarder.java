/*
 * Routes action events to Main.handleMainAction, passing the Main instance given at construction
 * along with each event.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionForwarder implements ActionListener {
    final Main owner;

    MainActionForwarder(Main main) {
        this.owner = main;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Main.handleMainAction(this.owner, event);
    }
}
