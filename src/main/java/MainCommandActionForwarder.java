/*
 * Routes action events to Main.handleCommandAction, passing the Main instance given at
 * construction along with each event.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainCommandActionForwarder implements ActionListener {
    final Main owner;

    MainCommandActionForwarder(Main main) {
        this.owner = main;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Main.handleCommandAction(this.owner, event);
    }
}
