/*
 * Passes each action event and the captured Main instance to the static Main.onAction handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListener implements ActionListener {

    final Main main;

    MainActionListener(Main main) {
        this.main = main;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Main.onAction(main, event);
    }
}
