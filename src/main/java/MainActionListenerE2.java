/*
 * Forwards each action event to Main.onLogoffFarm with the Main given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerE2 implements ActionListener {
	final Main owner;MainActionListenerE2(Main w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){Main.onLogoffFarm(owner, actionEvent);}
}
