/*
 * Forwards each action event to Main.onLogoffAll with the Main given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerD implements ActionListener {
	final Main owner;MainActionListenerD(Main w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){Main.onLogoffAll(owner, actionEvent);}
}
