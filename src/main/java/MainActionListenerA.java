/*
 * Hands each action event, with the Main instance given at construction, to the static
 * Main.onConnect handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerA implements ActionListener {
   
    MainActionListenerA(Main main) {
        this.owner = main;
    }

    public void actionPerformed(ActionEvent event) {
        Main.onConnect(this.owner, event);
    }

    final Main owner;
}
