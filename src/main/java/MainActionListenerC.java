/*
 * Hands each action event, with the Main instance given at construction, to the static
 * Main.onDisconnectAll handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerC implements ActionListener {
   
    MainActionListenerC(Main main) {
        this.owner = main;
    }

    public void actionPerformed(ActionEvent event) {
        Main.onDisconnectAll(this.owner, event);
    }

    final Main owner;
}
