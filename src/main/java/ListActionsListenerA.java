/*
 * Forwards each action event to ListActions.onStart, passing the ListActions given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListActionsListenerA implements ActionListener {
	final ListActions owner;ListActionsListenerA(ListActions w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){ListActions.onStart(owner, actionEvent);}
}
