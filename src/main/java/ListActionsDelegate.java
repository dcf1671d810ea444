/*
 * Calls ListActions.handleAction with the captured owner on each action; the event itself is
 * dropped and not passed on.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListActionsDelegate implements ActionListener {
    ListActionsDelegate(ListActions actions) {
	this.owner = actions;
    }
    
    public void actionPerformed(ActionEvent e) {
	ListActions.handleAction(this.owner);
    }
    final ListActions owner;
}
