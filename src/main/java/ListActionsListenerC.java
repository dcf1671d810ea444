/*
 * Forwards each action event to ListActions.onClose, passing the ListActions given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListActionsListenerC implements ActionListener {
	final ListActions owner;ListActionsListenerC(ListActions w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){ListActions.onClose(owner, actionEvent);}
}
