/*
 * Routes window-closing events to ConfirmDialog.handleClosing for the dialog it was built with,
 * the same as ConfirmDialogCloseListener.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogActionsCloseListener extends WindowAdapter {
	final ConfirmDialog owner;
	DialogActionsCloseListener(ConfirmDialog l){owner = l;}
	@Override
	public void windowClosing(WindowEvent e) {
		ConfirmDialog.handleClosing(owner, e);
	}
}
