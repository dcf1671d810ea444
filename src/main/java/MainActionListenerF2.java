/*
 * Forwards each action event to Main.onEntries with the Main given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerF2 implements ActionListener {
	final Main owner;MainActionListenerF2(Main w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){Main.onEntries(owner, actionEvent);}
}
