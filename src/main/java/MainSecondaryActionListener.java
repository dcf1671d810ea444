/*
 * Sends each action event, along with the Main instance it holds, to the static
 * Main.onSecondaryAction handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainSecondaryActionListener implements ActionListener {

    final Main main;

    MainSecondaryActionListener(Main main) {
        this.main = main;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Main.onSecondaryAction(main, event);
    }
}
