/*
 * Forwards each action event to Main.onRenameFolder with the Main given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerY implements ActionListener {
	final Main owner;MainActionListenerY(Main w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){Main.onRenameFolder(owner, actionEvent);}
}
