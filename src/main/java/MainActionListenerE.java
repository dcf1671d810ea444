/*
 * Forwards each action event to Main.onDisconnectFarm with the Main given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerE implements ActionListener {
	final Main owner;MainActionListenerE(Main w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){Main.onDisconnectFarm(owner, actionEvent);}
}
