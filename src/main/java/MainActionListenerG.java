/*
 * Forwards each action event to Main.onInstallClient with the Main given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerG implements ActionListener {
	final Main owner;MainActionListenerG(Main w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){Main.onInstallClient(owner, actionEvent);}
}
