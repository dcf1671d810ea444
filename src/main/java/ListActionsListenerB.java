/*
 * Forwards each action event to ListActions.onReload, passing the ListActions given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListActionsListenerB implements ActionListener {
	final ListActions owner;ListActionsListenerB(ListActions w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){ListActions.onReload(owner, actionEvent);}
}
