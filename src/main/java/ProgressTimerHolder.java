/*
 * Keeps the page-load workers that are still pending and one wait dialog. start records a worker,
 * shows the message, executes the worker and restarts a 300 ms one-shot timer. ListActions removes
 * workers as they finish. Closing the dialog cancels every worker still pending.
 */
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.Timer;

/** The page loads that are pending, and the wait dialog that shows while they are. */
public class ProgressTimerHolder {

	private final ArrayList<DocumentLoadWorker> pending = new ArrayList<>();
	private final MessageDialog dialog;
	private final Timer timer = new Timer(300, new ProgressTimerListener(this));

	public ProgressTimerHolder(Frame parent) {
		dialog = new MessageDialog(parent, true);
		dialog.addWindowListener(new WindowCloseForwarder(this));
		timer.setRepeats(false);
	}

	public ArrayList<DocumentLoadWorker> getPending() {
		return pending;
	}

	void start(DocumentLoadWorker worker, String message) {
		pending.add(worker);
		dialog.showMessage(message);
		worker.execute();
		timer.restart();
	}

	static MessageDialog getDialog(ProgressTimerHolder holder) {
		return holder.dialog;
	}

	static Timer getTimer(ProgressTimerHolder holder) {
		return holder.timer;
	}

	static void handleWindowClosing(ProgressTimerHolder holder, WindowEvent e) {
		// Iterates a copy, so the list can change while the workers are cancelled.
		for (DocumentLoadWorker worker : new ArrayList<>(holder.pending)) {
			worker.cancel(true);
		}
		// Emptied here as well, so no cancelled worker stays pending.
		holder.pending.clear();
	}
}
