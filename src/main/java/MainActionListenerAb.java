/*
 * Forwards each action event to Main.onEditFolder with the Main given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerAb implements ActionListener {
	final Main owner;MainActionListenerAb(Main w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){Main.onEditFolder(owner, actionEvent);}
}
