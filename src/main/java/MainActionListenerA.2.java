import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListenerA implements ActionListener {
	final Main owner;MainActionListenerA(Main w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){Main.actionA(owner, actionEvent);}
}
