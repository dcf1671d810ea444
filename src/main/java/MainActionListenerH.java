/*
 * Forwards each action event to Main.onInstallBasicClient with the Main given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerH implements ActionListener {
	final Main owner;MainActionListenerH(Main w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){Main.onInstallBasicClient(owner, actionEvent);}
}
