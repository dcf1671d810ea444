/*
 * Forwards each action event to Main.onMoveToFolder with the Main given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerZ implements ActionListener {
	final Main owner;MainActionListenerZ(Main w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){Main.onMoveToFolder(owner, actionEvent);}
}
