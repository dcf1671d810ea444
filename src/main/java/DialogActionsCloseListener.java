import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogActionsCloseListener extends WindowAdapter {
	final DialogActions owner;
	DialogActionsCloseListener(DialogActions l){owner = l;}
	@Override
	public void windowClosing(WindowEvent e) {
		DialogActions.handleClosing(owner, e);
	}
}
