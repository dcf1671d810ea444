/*
 * On a window-closing event, hands the event to ConfirmDialog.handleClosing together with the
 * dialog supplied at construction.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConfirmDialogCloseListener extends WindowAdapter {
	final ConfirmDialog owner;
	ConfirmDialogCloseListener(ConfirmDialog l){owner = l;}
	@Override
	public void windowClosing(WindowEvent e) {
		ConfirmDialog.handleClosing(owner, e);
	}
}
