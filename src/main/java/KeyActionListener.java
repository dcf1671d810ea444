/*
 * Passes each action on one key button to KeyButton.handleAction, along with that button.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyActionListener implements ActionListener {
	final KeyButton owner;KeyActionListener(KeyButton w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){KeyButton.handleAction(owner, actionEvent);}
}
