/*
 * Starts the program and runs its main window. The constructor picks the session backend and data
 * folder. prepareFrame builds the tree, popup, card panel and status line. refresh rereads folders
 * and connections from the data folder into a new DocumentModel and rebuilds the tree around it.
 * run updates the sessions table, the status line and the tree after each action. openSession and
 * disconnect keep the surfaces list and each connection's state in step, and the ten-second
 * refresh timer restarts itself until it is stopped.
 */
import java.awt.CardLayout;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/** The program's start and its main window: the connections tree, the sessions and the status line. */
public class Main extends JFrame implements Runnable {

	public static boolean flag;
	public static boolean flowFlag;
	public static boolean controlFlag;
	public static boolean debugMode;
	public static boolean panelEnabled = true;
	public static ResourceBundle resources;
	public static ResourceBundle messages;
	/**
	 * Set by the constructor from whichever backend it keeps. load joins file names to it by plain
	 * concatenation, so it has to end in a separator.
	 */
	static String dataPath;
	/**
	 * The card names; the tab buttons in MainPanel pass them as action commands.
	 */
	static final String TREE = "tree";
	static final String SESSIONS = "sessions";

	/**
	 * Either the WindowsSessionBackend or, when osKind is 0 and the native mode is nonzero, the
	 * NativeSessionBackend.
	 */
	BuildFlags backend;
	/**
	 * Each refresh swaps in a freshly read model, so a reference kept across a refresh points to
	 * old data.
	 */
	private DocumentModel model = new DocumentModel();
	final JTree tree = new JTree();
	final JPopupMenu popup = new JPopupMenu();
	final JPanel cards = new JPanel(new CardLayout());
	/**
	 * Open session surfaces in the order they were opened; refresh asks the backend's desktop
	 * state by the same index.
	 */
	final ArrayList<DragSurface> surfaces = new ArrayList<>();
	final TableModelHolder sessions;
	final ControllerView status;
	/**
	 * Fires once after ten seconds; the constructor sets it not to repeat and has a listener
	 * restart it.
	 */
	final Timer refreshTimer = new Timer(10000, null);
	final TimedLogger logger = new TimedLogger();
	SettingsController settings;

	public static void main(String[] args) {
		// Both bundles load before the frame is made, because the constructor and every label read
		// them through these static fields.
		resources = ResourceBundle.getBundle("resources");
		messages = ResourceBundle.getBundle("messages");
		Main main = new Main();
		// The rest of the setup runs on the event dispatch thread through MainInitRunnable.
		EventQueue.invokeLater(new MainInitRunnable(main, main));
	}

	public Main() {
		super(resources.getString("title"));
		WindowsSessionBackend javaBackend = new WindowsSessionBackend(this);
		backend = javaBackend;
		dataPath = javaBackend.getUserFolder();
		// The native backend is only tried when osKind is 0, and replaces the default only when
		// its mode is nonzero; dataPath follows whichever backend is kept.
		if (WindowsSessionBackend.osKind == 0) {
			NativeSessionBackend nativeBackend = new NativeSessionBackend();
			if (nativeBackend.getMode() != 0) {
				backend = nativeBackend;
				dataPath = nativeBackend.getUserFolder();
			}
		}
		// The sessions table gets the same surfaces list, so adding or removing here shows after
		// its next update.
		sessions = new TableModelHolder(this, surfaces);
		status = new ControllerView(this);
		refreshTimer.setRepeats(false);
		// a timer notifies the listener added last first: the restart comes after the next delay is set
		refreshTimer.addActionListener(e -> refreshTimer.restart());
		refreshTimer.addActionListener(new MainDelayListener(this));
		logger.start();
	}

	static void prepareFrame(Main main) {
		main.setDefaultCloseOperation(EXIT_ON_CLOSE);
		// Stacks the cards above the status line.
		main.getContentPane().setLayout(new BoxLayout(main.getContentPane(), BoxLayout.Y_AXIS));
		main.tree.setCellRenderer(new FolderTreeCellRenderer());
		main.tree.setCellEditor(new TreeNodeEditor(main.tree, main));
		main.tree.addMouseListener(new MainMouseClickForwarder(main));
		MainPanel.item(main.popup, "connection.connect", new MainPopupListener(main));
		MainPanel.item(main.popup, "folder.edit", new MainCommandActionForwarder(main));
		MainPanel.item(main.popup, "folder.rename", new MainActionForwarder(main));
		MainPanel.item(main.popup, "session.disconnectFarm", new MainActionListener(main));
		MainPanel.item(main.popup, "session.logoffFarm", new MainSecondaryActionListener(main));
		main.cards.add(new JScrollPane(main.tree), TREE);
		main.cards.add(main.sessions, SESSIONS);
		main.add(main.cards);
		main.add(main.status);
		// Created after the frame's parts, because its constructor already applies the saved
		// values to the logger and any open sessions.
		main.settings = new SettingsController(main);
		refresh(main);
		main.setSize(420, 520);
		main.setLocationRelativeTo(null);
		main.setVisible(true);
	}

	public DocumentModel getModel() {
		return model;
	}

	Object selectedObject() {
		TreePath path = tree.getSelectionPath();
		// Null when nothing is selected; otherwise it is the last node's user object, which may be
		// the root's label string, a FolderNode or a Connection.
		return path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
	}

	Connection selectedConnection() {
		Object selected = selectedObject();
		return selected instanceof Connection ? (Connection) selected : null;
	}

	FolderNode selectedFolder() {
		Object selected = selectedObject();
		return selected instanceof FolderNode ? (FolderNode) selected : null;
	}

	public void selectNode(int id) {
		select(id, null);
	}

	// selects the folder with this id, or the connection with this file
	private void select(int id, String fileName) {
		// Only visible rows are searched, so a node inside a collapsed branch is never found;
		// refresh expands every row before it calls this.
		for (int row = 0; row < tree.getRowCount(); row++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent();
			Object item = node.getUserObject();
			// selectNode passes a null file name, and equals(null) is false, so only folders
			// match. refresh passes id -1 for a connection, so unless a folder has that id only
			// the connection matches.
			if (item instanceof FolderNode && ((FolderNode) item).getId() == id
					|| item instanceof Connection && ((Connection) item).fileName.equals(fileName)) {
				TreeRowSelection selection = new TreeRowSelection(this, node, row);
				tree.setSelectionPath(selection.path);
				tree.scrollRowToVisible(selection.row);
				return;
			}
		}
	}

	public void finishEditing() {
		refresh(this);
	}

	// the connection of the model that a session was opened for
	Connection getSurfaceState(DragSurface surface) {
		for (Connection c : model.getConnections()) {
			if (c.fileName.equals(surface.connection.fileName)) {
				return c;
			}
		}
		return surface.connection;
	}

	void openSession(Connection connection, TerminalServer server) {
		DragSurface surface = new DragSurface(this, connection, server);
		JFrame frame = new JFrame(connection.toString());
		frame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		frame.add(surface);
		frame.addWindowStateListener(new MainWindowStateListener(this, surface, frame));
		frame.addWindowListener(new MainWindowCloseListener(this, surface));
		surfaces.add(surface);
		// State 1 marks the connection as having an open session; disconnect sets it back to 0.
		getSurfaceState(surface).setState(1);
		frame.pack();
		// Runs after pack, so a window the settings don't fit can be packed again around the
		// screen.
		updateFrame(frame, surface);
		frame.setVisible(true);
		// Updates the table, status line and tree icons so the new session shows at once.
		run();
	}

	public void disconnect(DragSurface surface) {
		surface.close();
		surfaces.remove(surface);
		// The state is set on the model's copy found by file name, so it survives a refresh that
		// happened while the session was open.
		getSurfaceState(surface).setState(0);
		Window frame = SwingUtilities.getWindowAncestor(surface);
		if (frame != null) {
			frame.dispose();
		}
	}

	/**
	 * Returns the server's answer; PanelController only disconnects when this is true.
	 */
	public boolean logoff(DragSurface surface) {
		return surface.server.logoff();
	}

	// brings the sessions table, the status line and the tree icons up to date
	@Override
	public void run() {
		sessions.update();
		ControllerView.onClick(status, null);
		tree.repaint();
	}

	// the session's screen fits its window when the settings say so, else the window fits the screen
	static void updateFrame(JFrame frame, DragSurface surface) {
		surface.view.setFitToImage(surface.main.settings.fit);
		// Only a window in the NORMAL state is packed again, so a maximized or iconified one keeps
		// its size.
		if (!surface.main.settings.fit && frame.getExtendedState() == NORMAL) {
			frame.pack();
		}
		frame.validate();
	}

	static void refresh(Main main) {
		// Taken before the tree model is replaced, because a new model drops the selection.
		Object selected = main.selectedObject();
		File folder = new File(dataPath);
		DocumentModel model = new DocumentModel();
		for (String name : folder.list(new ExtensionFileFilterB(main))) {
			try {
				// A folder file that fails to read is reported and skipped, and the remaining
				// files still load.
				model.readFolders(DriverController.read(new File(folder, name)));
			} catch (IOException e) {
				ErrorReporter.report(7, e.getMessage());
			}
		}
		for (String name : folder.list(new ExtensionFileFilterA(main))) {
			Connection connection = new DriverController().load(dataPath + name);
			// A file that load can't read gives null and is left out.
			if (connection != null) {
				model.getConnections().add(connection);
			}
		}
		// The new model replaces the old one only after every file has been read.
		main.model = model;
		// Walks by index so the backend's desktop state i belongs to surfaces.get(i); state 1
		// marks that connection in the new model as open again.
		for (int i = main.surfaces.size() - 1; i >= 0; i--) {
			DragSurface surface = main.surfaces.get(i);
			if (main.backend.getDesktopState(i) == 1) {
				main.getSurfaceState(surface).setState(1);
			}
		}

		DefaultMutableTreeNode root = new DefaultMutableTreeNode(resources.getString("tree.root"));
		HashMap<Integer, DefaultMutableTreeNode> nodes = new HashMap<>();
		// Folders go in first, with a map from id to node, so each connection can be put under its
		// folder.
		addFolders(root, model.getFolders(), nodes);
		for (Connection c : model.getConnections()) {
			// A connection whose folder id has no node, for example id 9 when no folder 9 was
			// read, lands directly under the root.
			nodes.getOrDefault(c.folder, root).add(new DefaultMutableTreeNode(c));
		}
		main.tree.setModel(new DefaultTreeModel(root));
		// Each expansion adds rows that the loop then reaches, so nested folders open too.
		for (int row = 0; row < main.tree.getRowCount(); row++) {
			main.tree.expandRow(row);
		}
		// The nodes are new objects, so the selection is found again by folder id or by connection
		// file name.
		if (selected instanceof FolderNode) {
			main.selectNode(((FolderNode) selected).getId());
		} else if (selected instanceof Connection) {
			main.select(-1, ((Connection) selected).fileName);
		}
		// Restarts the timer, so the next automatic refresh comes ten seconds after this one.
		main.refreshTimer.restart();
		main.run();
	}

	/**
	 * Depth first; if two folders share an id, the later one's node replaces the earlier one in
	 * the map.
	 */
	private static void addFolders(DefaultMutableTreeNode parent, ArrayList<FolderNode> folders,
			HashMap<Integer, DefaultMutableTreeNode> nodes) {
		for (FolderNode folder : folders) {
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(folder);
			nodes.put(folder.getId(), node);
			parent.add(node);
			addFolders(node, folder.getChildren(), nodes);
		}
	}

	static void save(Main main) {
		ConnectionBuilder builder = new ConnectionBuilder();
		builder.save(main.model, builder.getTarget(dataPath));
		// Rereads from disk after writing, so the tree shows what was saved.
		refresh(main);
	}

	static void connect(Main main) {
		Connection connection = main.selectedConnection();
		// startSession only runs when a connection is selected; a false result shows the server
		// and the backend's state in an error box. run follows in every case.
		if (connection != null && !main.backend.startSession(connection.server, connection.fileName)) {
			JOptionPane.showMessageDialog(main, MessageFormat.format(messages.getString("connect.failed"),
					connection.server, main.backend.getState()), connection.toString(), JOptionPane.ERROR_MESSAGE);
		}
		main.run();
	}

	static void editFolder(Main main) {
		FolderNode folder = main.selectedFolder();
		if (folder != null) {
			main.model.selected = folder;
			// no timer refresh replaces the model while the user edits it
			main.refreshTimer.stop();
			// The model is only saved when the dialog returns true; the timer restarts either way.
			if (new EditPairDialogHandler(main.model).showEditDialog(new ValueHolder(folder.getName()), new ValueHolder())) {
				save(main);
			}
			main.refreshTimer.restart();
		}
	}

	static void renameFolder(Main main) {
		TreePath path = main.tree.getSelectionPath();
		if (main.selectedFolder() != null) {
			// The timer stays stopped until refresh runs again, for example through finishEditing,
			// which restarts it.
			main.refreshTimer.stop();
			main.tree.setEditable(true);
			main.tree.startEditingAtPath(path);
			((TreeNodeEditor) main.tree.getCellEditor()).startEditing();
		}
	}

	static int selectedFarm(Main main) {
		Connection connection = main.selectedConnection();
		// -1 when the selection is not a connection; the farm actions pass this on unchanged.
		return connection == null ? -1 : connection.farm;
	}

	static void handleMenuAction(Main main, ActionEvent e) {
		new EventController(main).setVisible(true);
	}

	/**
	 * The menu item, the tool button and the popup each reach connect through their own listener
	 * and handler.
	 */
	static void onConnect(Main main, ActionEvent e) {
		connect(main);
	}

	static void handleToolAction(Main main, ActionEvent e) {
		connect(main);
	}

	static void handlePopupAction(Main main, ActionEvent e) {
		connect(main);
	}

	static void handleMouseClick(Main main, MouseEvent e) {
		TreePath path = main.tree.getPathForLocation(e.getX(), e.getY());
		if (path == null) {
			return;
		}
		// The clicked row is selected first, so the popup and the double click act on it.
		main.tree.setSelectionPath(path);
		Connection connection = main.selectedConnection();
		if (SwingUtilities.isRightMouseButton(e)) {
			main.popup.show(main.tree, e.getX(), e.getY());
		} else if (e.getClickCount() == 2 && connection != null) {
			// With the native backend a double click opens the connection's file directly and
			// skips connect.
			if (main.backend instanceof NativeSessionBackend) {
				((NativeSessionBackend) main.backend).startNativeSession(dataPath + connection.fileName, false);
				main.run();
			} else {
				connect(main);
			}
		}
	}

	static void onEditFolder(Main main, ActionEvent e) {
		editFolder(main);
	}

	static void handleCommandAction(Main main, ActionEvent e) {
		editFolder(main);
	}

	static void onRenameFolder(Main main, ActionEvent e) {
		renameFolder(main);
	}

	static void handleMainAction(Main main, ActionEvent e) {
		renameFolder(main);
	}

	// moves the selected folder or connection under the folder picked
	static void onMoveToFolder(Main main, ActionEvent e) {
		Object item = main.selectedObject();
		if (item instanceof FolderNode || item instanceof Connection) {
			ItemTreeDialog dialog = new ItemTreeDialog(main, true, main.model, main.selectedFolder());
			// The timer is stopped while the dialog is open, so no refresh replaces the model the
			// dialog was given.
			main.refreshTimer.stop();
			dialog.setVisible(true);
			main.refreshTimer.restart();
			// A confirmed dialog without a target is refused with a warning; a cancelled one does
			// nothing.
			if (dialog.confirmed && dialog.selectedItem == null) {
				JOptionPane.showMessageDialog(main, messages.getString("move.refused"), resources.getString("folder.move"),
						JOptionPane.WARNING_MESSAGE);
			} else if (dialog.confirmed) {
				main.model.move(item, dialog.selectedItem);
				save(main);
			}
		}
	}

	static void onRefresh(Main main, ActionEvent e) {
		refresh(main);
	}

	static void onExit(Main main, ActionEvent e) {
		// Sessions are disconnected and the timer stopped before every window is disposed.
		main.backend.disconnectAllSessions();
		main.refreshTimer.stop();
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	static void onKeyboard(Main main, ActionEvent e) {
		// A row of -1 when nothing is selected is passed on as is, and a null surface opens no
		// keyboard.
		DragSurface surface = main.sessions.get(main.sessions.table.getSelectedRow());
		if (surface != null) {
			new ItemBarFrame(surface, main.settings.layout).setVisible(true);
		}
	}

	static void onEntries(Main main, ActionEvent e) {
		Connection connection = main.selectedConnection();
		if (connection != null) {
			new ListActions(main, connection).setVisible(true);
		}
	}

	static void onInstallClient(Main main, ActionEvent e) {
		new ActionForm(main).setVisible(true);
	}

	static void onInstallBasicClient(Main main, ActionEvent e) {
		new CommandForm(main).setVisible(true);
	}

	static void handleToolbarAction(Main main, ActionEvent e) {
		main.settings.setVisible(true);
	}

	static void onDisconnectAll(Main main, ActionEvent e) {
		main.backend.disconnectAllSessions();
		main.run();
	}

	static void onLogoffAll(Main main, ActionEvent e) {
		main.backend.logoffAllSessions();
		main.run();
	}

	static void onDisconnectFarm(Main main, ActionEvent e) {
		main.backend.disconnectFarmSessions(selectedFarm(main));
		main.run();
	}

	static void onLogoffFarm(Main main, ActionEvent e) {
		main.backend.logOffFarmSessions(selectedFarm(main));
		// Unlike disconnecting a farm, logging it off rereads the whole model rather than just
		// running run.
		refresh(main);
	}

	static void onAction(Main main, ActionEvent e) {
		// The popup's farm items reach the same actions as the menu's.
		onDisconnectFarm(main, e);
	}

	static void onSecondaryAction(Main main, ActionEvent e) {
		onLogoffFarm(main, e);
	}
}
