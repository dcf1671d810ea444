/*
 * Routes action events to Main.handleMenuAction, passing the Main instance given at construction
 * along with each event.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainMenuActionForwarder implements ActionListener {
    final Main owner;

    MainMenuActionForwarder(Main main) {
        this.owner = main;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Main.handleMenuAction(this.owner, event);
    }
}
