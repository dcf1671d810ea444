/*
 * Starts the program once per test JVM and resets it before each test. Each start closes every
 * window except the main one, disconnects all sessions, empties the data folder and writes a fixed
 * folder tree and three connection files, then refreshes the main window so it reads them. The
 * remaining helpers run steps on the event thread and rethrow their failures, poll for showing
 * components, find them by type and button text, and drive buttons, dialogs, the tree and the
 * refresh timer.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/** Starts the program once per test JVM, as a user does, on a data folder of the tests' own. */
class TestSupport {

	/**
	 * Unlike Runnable, a step may throw checked exceptions, which edt passes back to the caller.
	 */
	interface Step {
		void run() throws Exception;
	}

	/**
	 * Set by the first start and reused for the rest of the JVM, so later tests share one window.
	 */
	static Main main;

	static Main start() throws Exception {
		if (main == null) {
			Main.main(new String[0]);
			main = waitFor(Main.class);
		}
		edt(() -> {
			for (Window w : Window.getWindows()) {
				if (w != main) {
					w.dispose();
				}
			}
			// Sessions are dropped and old files deleted before the new files are written, so the
			// refresh sees only this test data.
			main.backend.disconnectAllSessions();
			for (File f : new File(Main.dataPath).listFiles()) {
				f.delete();
			}
		});
		// Parent 0 marks a top-level folder, so Servers (2) sits under Office (1), and Locked (3)
		// and Archive (4) are top-level.
		write("folders.tree", "1.name=Office\n1.parent=0\n2.name=Servers\n2.parent=1\n3.name=Locked\n3.parent=0\n"
				+ "3.locked=true\n4.name=Archive\n4.parent=0\n");
		write("Local.conn", "name=Local\nserver=localhost\nfarm=1\nkind=0\nfolder=1\n");
		write("Term.conn", "name=Term\nserver=127.0.0.1:3389\nfarm=2\nkind=3\nfolder=2\n");
		write("Remote.conn", "name=Remote\nserver=192.0.2.10\nfarm=1\nkind=1\nfolder=0\n");
		edt(() -> Main.refresh(main));
		return main;
	}

	static void write(String name, String text) throws Exception {
		Files.writeString(new File(Main.dataPath, name).toPath(), text);
	}

	static String read(String name) throws Exception {
		return Files.readString(new File(Main.dataPath, name).toPath());
	}

	static void edt(Step step) throws Exception {
		// A lambda cannot assign a local, so the exception is kept in a one-slot array and
		// rethrown on the calling thread.
		Exception[] failure = new Exception[1];
		EventQueue.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	static void later(Runnable step) {
		EventQueue.invokeLater(step);
	}

	static <T extends Component> T waitFor(Class<T> type) throws InterruptedException {
		// 200 polls 25 ms apart give about five seconds before failing.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				T found = find(w, type, null);
				if (w.isShowing() && found != null) {
					return found;
				}
			}
			Thread.sleep(25);
		}
		throw new AssertionError("no " + type.getSimpleName() + " showing");
	}

	// the first component of this type, and with this text when one is given
	static <T extends Component> T find(Component root, Class<T> type, String text) {
		// With text given, only buttons can match. The search is depth-first in component order.
		if (type.isInstance(root) && (text == null || root instanceof AbstractButton && text.equals(((AbstractButton) root).getText()))) {
			return type.cast(root);
		}
		if (root instanceof Container) {
			for (Component c : ((Container) root).getComponents()) {
				T found = find(c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void click(Component root, String text) throws Exception {
		AbstractButton button = find(root, AbstractButton.class, text);
		edt(button::doClick);
	}

	/** Waits for a message, answers it with this option and gives its text. */
	static String answer(int option) throws Exception {
		JOptionPane pane = waitFor(JOptionPane.class);
		String message = String.valueOf(pane.getMessage());
		// Setting the value answers the pane as pressing that option would, after its message has
		// been read.
		edt(() -> pane.setValue(option));
		return message;
	}

	static void select(JTree tree, String name) throws Exception {
		edt(() -> {
			// Only visible rows are searched, so a node under a collapsed folder is not found.
			for (int row = 0; row < tree.getRowCount(); row++) {
				if (String.valueOf(((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject()).equals(name)) {
					tree.setSelectionRow(row);
					return;
				}
			}
			throw new AssertionError("no " + name + " in the tree");
		});
	}

	// what the refresh timer does when it fires, if it runs: its listeners, the last added first
	static void tick(Main main) throws Exception {
		edt(() -> {
			if (main.refreshTimer.isRunning()) {
				// Stopping the timer keeps it from firing again by itself. The listeners then get
				// a null event.
				main.refreshTimer.stop();
				ActionListener[] listeners = main.refreshTimer.getActionListeners();
				for (int i = listeners.length - 1; i >= 0; i--) {
					listeners[i].actionPerformed(null);
				}
			}
		});
	}

	static void idle() throws Exception {
		// Waits until every event queued before it, such as one from later, has run.
		edt(() -> { });
	}
}
