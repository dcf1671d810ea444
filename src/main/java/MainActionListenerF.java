/*
 * Forwards each action event to Main.onKeyboard with the Main given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerF implements ActionListener {
	final Main owner;MainActionListenerF(Main w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){Main.onKeyboard(owner, actionEvent);}
}
