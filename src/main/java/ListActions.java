/*
 * Shows the entries of a connection's server page in a window. The combo box picks the connection,
 * and load builds a PageContext and starts a DocumentLoadWorker through the progress holder.
 * propertyChange then puts the finished worker's result into the canvas. Only the worker started
 * by the latest load may fill the canvas or the status line; an older one that finishes only
 * leaves the pending list.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.concurrent.CancellationException;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;

/** The Entries window: the entries of one connection's server page. */
public class ListActions extends JFrame implements PropertyChangeListener {

	final Main main;
	final JComboBox<Connection> chooser;
	final CanvasView canvas = new CanvasView(this);
	final JLabel status = new JLabel(" ");
	final ProgressTimerHolder progress = new ProgressTimerHolder(this);
	private final PageClient client = new PageClient();
	private DocumentLoadWorker worker;

	public ListActions(Main main, Connection connection) {
		super(Main.resources.getString("entries.title"));
		this.main = main;
		chooser = new JComboBox<>(main.getModel().getConnections().toArray(new Connection[0]));
		chooser.setSelectedItem(connection);
		chooser.addActionListener(new ListActionsDelegate(this));
		add(chooser, BorderLayout.NORTH);
		add(new JScrollPane(canvas));
		JPanel bottom = new JPanel(new BorderLayout());
		JPanel buttons = new JPanel();
		buttons.add(MainPanel.button("entries.start", new ListActionsListenerA(this), null));
		buttons.add(MainPanel.button("entries.reload", new ListActionsListenerB(this), null));
		buttons.add(MainPanel.button("entries.close", new ListActionsListenerC(this), null));
		bottom.add(buttons);
		bottom.add(status, BorderLayout.SOUTH);
		add(bottom, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(360, 320);
		setLocationRelativeTo(main);
		// Loading starts as soon as the window is built, so the first entries appear without
		// pressing reload.
		load();
	}

	// loads the chosen connection's page in the background
	void load() {
		PageContext context = new PageContext(main, (Connection) chooser.getSelectedItem());
		// Kept in a field so propertyChange can tell the latest load from earlier ones still
		// running.
		worker = new DocumentLoadWorker(context, client, ProgressTimerHolder.getDialog(progress));
		worker.addPropertyChangeListener(this);
		// Clears the canvas first, so the previous connection's entries don't stay on screen while
		// the new load runs.
		canvas.setEntries(null);
		// The holder adds the worker to its pending list, shows the message in the wait dialog,
		// executes the worker and restarts its timer.
		progress.start(worker, MessageFormat.format(Main.messages.getString("entries.loading"), PageContext.toRequest(context)));
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		DocumentLoadWorker done = (DocumentLoadWorker) e.getSource();
		// Workers also report other state and progress changes; only the change to DONE is
		// handled.
		if (e.getNewValue() != SwingWorker.StateValue.DONE) {
			return;
		}
		// Every finished worker, stale or not, leaves the pending list.
		progress.getPending().remove(done);
		try {
			// A stale worker's result is dropped, and get is never called on it, so its failure
			// reaches no catch below.
			if (done == worker) {
				canvas.setEntries(done.get());
				status.setText(" ");
			}
		} catch (CancellationException ex) {
			status.setText(Main.messages.getString("entries.cancelled"));
		} catch (Exception ex) {
			status.setText(MessageFormat.format(Main.messages.getString("entries.failed"), ex.getCause()));
		}
	}

	static void onStart(ListActions actions, ActionEvent e) {
		// Passes the canvas's current selection as it stands, which may be unset.
		CanvasView.start(actions.canvas, actions.canvas.selected);
	}

	static void onReload(ListActions actions, ActionEvent e) {
		actions.load();
	}

	static void onClose(ListActions actions, ActionEvent e) {
		actions.dispose();
	}

	/**
	 * Reloads just as onReload does.
	 */
	static void handleAction(ListActions actions) {
		actions.load();
	}
}
