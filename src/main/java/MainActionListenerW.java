/*
 * Hands each action event, with the Main instance given at construction, to the static Main.onExit
 * handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerW implements ActionListener {
   
    MainActionListenerW(Main main) {
        this.owner = main;
    }

    public void actionPerformed(ActionEvent event) {
        Main.onExit(this.owner, event);
    }

    final Main owner;
}
