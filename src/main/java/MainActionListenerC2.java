/*
 * Forwards each action event to Main.onRefresh with the Main given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerC2 implements ActionListener {
	final Main owner;MainActionListenerC2(Main w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){Main.onRefresh(owner, actionEvent);}
}
