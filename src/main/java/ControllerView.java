/*
 * The status label under the tree. A click fills it with the session count and two backend flags,
 * and a double click opens an about box with the client version, type and data path.
 */
import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/** The status line under the tree. */
public class ControllerView extends JLabel {

	final Main main;

	public ControllerView(Main main) {
		this.main = main;
		setAlignmentX(CENTER_ALIGNMENT);
		addMouseListener(new ControllerViewClickListener(this));
		addMouseListener(new ControllerViewMouseListener(this));
	}

	static void onClick(ControllerView view, MouseEvent e) {
		BuildFlags backend = view.main.backend;
		// The booleans are passed as 1 or 0 for the message pattern.
		view.setText(MessageFormat.format(Main.messages.getString("status"), view.main.sessions.count(),
				backend.isAnySession() ? 1 : 0, backend.isAnyNativeDesktopSessions() ? 1 : 0));
	}

	static void onMouseClicked(ControllerView view, MouseEvent e) {
		BuildFlags backend = view.main.backend;
		// Single clicks are ignored here.
		if (e.getClickCount() == 2) {
			JOptionPane.showMessageDialog(view.main, MessageFormat.format(Main.messages.getString("about"),
					backend.getClientVersion(), backend.getClientType(), Main.dataPath));
		}
	}
}
