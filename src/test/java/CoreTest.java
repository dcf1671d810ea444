/*
 * Drives the client end to end through Swing. Each test starts a fresh Main from TestSupport, acts
 * on its tree, dialogs, session windows and sessions table, then checks the visible rows, status
 * text, saved files and lines recorded by the backend. Helpers read the tree as one semicolon
 * string, find a connection by name, open a session for a named tree row, and sample a rendered
 * tree icon. Actions that open a modal dialog are posted with later and the test then waits for
 * that dialog, while plain actions run through edt.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Before;
import org.junit.Test;

public class CoreTest {

	Main main;

	@Before
	public void start() throws Exception {
		main = TestSupport.start();
	}

	/**
	 * Lists only the rows currently shown, since getRowCount skips collapsed children. Each label
	 * ends in ';', so the startup tree reads "Connections;Office;...;Remote;", and a contains
	 * check on "Archive;Lab;" proves that Lab sits right after Archive.
	 */
	private String rows() {
		StringBuilder rows = new StringBuilder();
		for (int row = 0; row < main.tree.getRowCount(); row++) {
			rows.append(main.tree.getPathForRow(row).getLastPathComponent()).append(';');
		}
		return rows.toString();
	}

	private Connection connection(String name) {
		// Returns the first connection whose name matches exactly, or null when none does.
		for (Connection c : main.getModel().getConnections()) {
			if (c.name.equals(name)) {
				return c;
			}
		}
		return null;
	}

	private DragSurface open(String name) throws Exception {
		TestSupport.select(main.tree, name);
		TestSupport.edt(() -> Main.handleToolAction(main, null));
		// Takes the last surface in the list, so it is the new session only if the action added
		// one; with an empty list, get(-1) throws.
		return main.surfaces.get(main.surfaces.size() - 1);
	}

	private int iconPixel(String name) throws Exception {
		// A one-element array lets the EDT lambda hand back the pixel, which stays 0 when no row
		// carries the name.
		int[] pixel = new int[1];
		TestSupport.edt(() -> {
			for (int row = 0; row < main.tree.getRowCount(); row++) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) main.tree.getPathForRow(row).getLastPathComponent();
				if (node.toString().equals(name)) {
					// Asks the renderer for the row's component as an unselected, collapsed leaf
					// without focus, so the icon is the one a plain row shows.
					Icon icon = ((JLabel) main.tree.getCellRenderer().getTreeCellRendererComponent(main.tree, node, false, false, true, row, false)).getIcon();
					BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
					icon.paintIcon(null, image.getGraphics(), 0, 0);
					// Samples the centre, which for the 8-pixel solid icons below is (4, 4) and
					// always lies inside the fill.
					pixel[0] = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
				}
			}
		});
		return pixel[0];
	}

	private static ImageIcon solid(Color color) {
		// A full ARGB fill makes every pixel exactly the colour's getRGB value, which the icon
		// assertions compare against.
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 8, 8);
		return new ImageIcon(image);
	}

	@Test
	public void startShowsFoldersConnectionsPanelAndStatus() throws Exception {
		assertEquals("Connections;Office;Servers;Term;Local;Locked;Archive;Remote;", rows());
		assertTrue(main.getContentPane().getComponent(0) instanceof MainPanel);
		assertEquals("Sessions: 0", main.status.getText());
		// These renderer icons are static fields, so the replacements stay in place for later
		// tests in the same JVM.
		FolderTreeCellRenderer.kindZeroIcon = solid(Color.RED);
		FolderTreeCellRenderer.kindZeroActiveIcon = solid(Color.GREEN);
		FolderTreeCellRenderer.kindThreeIcon = solid(Color.BLUE);
		// Local without a session draws the kind-zero icon, and after open("Local") the same row
		// draws the active one.
		assertEquals(Color.RED.getRGB(), iconPixel("Local"));
		assertEquals(Color.BLUE.getRGB(), iconPixel("Term"));
		open("Local");
		assertEquals(Color.GREEN.getRGB(), iconPixel("Local"));
	}

	@Test
	public void newConnectionNeedsNameAndServerAndIsSaved() throws Exception {
		TestSupport.select(main.tree, "Archive");
		TestSupport.later(() -> Main.handleMenuAction(main, null));
		EventController dialog = TestSupport.waitFor(EventController.class);
		TestSupport.edt(() -> {
			dialog.nameField.setText("Lab");
			// setText fires no key event, so a KEY_RELEASED is dispatched by hand after the field
			// changes.
			dialog.nameField.dispatchEvent(new KeyEvent(dialog.nameField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_B, 'b'));
		});
		// A name alone leaves OK disabled; the server typed below is also needed.
		assertFalse(dialog.okButton.isEnabled());
		TestSupport.edt(() -> {
			dialog.serverField.setText("localhost:3390");
			dialog.serverField.dispatchEvent(new KeyEvent(dialog.serverField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
			// Sets the first JSpinner in the dialog, whose value shows up as farm=7 in the saved
			// file.
			TestSupport.find(dialog, JSpinner.class, null).setValue(7);
		});
		TestSupport.click(dialog, "Terminal");
		TestSupport.click(dialog, "OK");
		String file = TestSupport.read("Lab.conn");
		// folder=4 ties the new connection to Archive, the row selected first; the folder tests
		// below use the same id 4 for Archive.
		assertTrue(file, file.contains("kind=3") && file.contains("farm=7") && file.contains("folder=4") && file.contains("server=localhost\\:3390"));
		assertTrue(rows(), rows().contains("Archive;Lab;"));
	}

	@Test
	public void renameInPlaceRefusesBadNamesAndSaves() throws Exception {
		TestSupport.select(main.tree, "Office");
		TestSupport.edt(() -> Main.onRenameFolder(main, null));
		TreeNodeEditor editor = (TreeNodeEditor) main.tree.getCellEditor();
		// A name with a slash is refused with a message box whose text includes "empty", and the
		// row keeps its old name.
		TestSupport.edt(() -> editor.editorField.setText("Bad/Name"));
		TestSupport.later(() -> editor.editorField.postActionEvent());
		assertTrue(TestSupport.answer(JOptionPane.OK_OPTION).contains("empty"));
		TestSupport.idle();
		assertTrue(rows().contains("Office"));

		TestSupport.select(main.tree, "Office");
		// handleMainAction is expected to start the same in-place editor, which is reused through
		// the editor captured above.
		TestSupport.edt(() -> Main.handleMainAction(main, null));
		TestSupport.edt(() -> {
			editor.editorField.setText("Head Office");
			editor.editorField.postActionEvent();
		});
		// Folder 1 is Office, and the new name must already be in folders.tree before the refresh
		// reloads the tree.
		assertTrue(TestSupport.read("folders.tree").contains("1.name=Head Office"));
		TestSupport.edt(() -> Main.onRefresh(main, null));
		assertEquals("Head Office", main.selectedFolder().getName());
		// Committing the edit leaves the tree non-editable again.
		assertFalse(main.tree.isEditable());

		// editing stopped after the tree gave the node, before the field was made
		TestSupport.edt(() -> {
			main.tree.setEditable(true);
			main.tree.startEditingAtPath(main.tree.getSelectionPath());
			// Stopping right after starting must neither change nor blank the stored name.
			main.tree.stopEditing();
		});
		assertEquals("Head Office", main.selectedFolder().getName());
	}

	@Test
	public void editFolderRenamesAndAddsSubfolder() throws Exception {
		TestSupport.select(main.tree, "Archive");
		TestSupport.later(() -> Main.onEditFolder(main, null));
		ConfirmDialog dialog = TestSupport.waitFor(ConfirmDialog.class);
		// Fires a timer tick while the dialog is open; the folders saved below must still come out
		// as entered.
		TestSupport.tick(main);
		TestSupport.edt(() -> {
			// The first text field holds the folder's new name and content pane component 3 holds
			// the subfolder name, so reordering the dialog's components breaks this test.
			JTextField first = TestSupport.find(dialog, JTextField.class, null);
			first.setText("Old");
			((JTextField) dialog.getContentPane().getComponent(3)).setText("2025");
		});
		TestSupport.click(dialog, "Add a subfolder:");
		TestSupport.click(dialog, "OK");
		TestSupport.idle();
		String folders = TestSupport.read("folders.tree");
		// Archive, id 4, is renamed in place, and the new subfolder is stored as id 5 with parent
		// 4.
		assertTrue(folders, folders.contains("4.name=Old") && folders.contains("5.name=2025") && folders.contains("5.parent=4"));
		assertTrue(rows().contains("Old;2025;"));
	}

	@Test
	public void moveToFolderLeavesOutSubtreeAndRefusesLocked() throws Exception {
		TestSupport.select(main.tree, "Office");
		TestSupport.later(() -> Main.onMoveToFolder(main, null));
		ItemTreeDialog picker = TestSupport.waitFor(ItemTreeDialog.class);
		JTree tree = TestSupport.find(picker, JTree.class, null);
		// With Office's own subtree left out, the picker shows three rows.
		assertEquals(3, tree.getRowCount());
		TestSupport.select(tree, "Locked");
		TestSupport.click(picker, "OK");
		// A move into Locked is refused with a message whose text includes "not locked".
		assertTrue(TestSupport.answer(JOptionPane.OK_OPTION).contains("not locked"));

		TestSupport.select(main.tree, "Servers");
		TestSupport.later(() -> Main.onMoveToFolder(main, null));
		ItemTreeDialog second = TestSupport.waitFor(ItemTreeDialog.class);
		TestSupport.tick(main);
		TestSupport.select(TestSupport.find(second, JTree.class, null), "Archive");
		TestSupport.click(second, "OK");
		TestSupport.idle();
		// Servers is folder 2 and Archive is folder 4, so the move writes 2.parent=4.
		assertTrue(TestSupport.read("folders.tree").contains("2.parent=4"));
		TestSupport.edt(() -> Main.refresh(main));
		// Term follows Servers into Archive, which shows that the whole subtree moved.
		assertTrue(rows(), rows().contains("Archive;Servers;Term;"));
	}

	@Test
	public void connectOpensSessionThatGetsMouseAndBar() throws Exception {
		TestSupport.select(main.tree, "Remote");
		TestSupport.later(() -> Main.onConnect(main, null));
		assertTrue(TestSupport.answer(JOptionPane.OK_OPTION).contains("status 1"));
		assertEquals(TerminalServer.REFUSED, main.backend.getState());
		assertTrue(main.surfaces.isEmpty());

		DragSurface surface = open("Local");
		// A connection with an open session reports state 1, and it reports 0 again after log off
		// or after its window closes.
		assertEquals(1, connection("Local").getState());
		assertEquals(1, main.sessions.table.getRowCount());
		assertEquals("Sessions: 1 (open), desktop sessions", main.status.getText());
		PressableView view = surface.view;
		TestSupport.edt(() -> {
			view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0, 30, 40, 1, false, MouseEvent.BUTTON1));
			view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, 0, 0, 30, 40, 1, false, MouseEvent.BUTTON1));
			// This MouseWheelEvent has a scroll amount of 3 and a wheel rotation of 2; the
			// expected line "wheel 2 at 50,60" shows that the rotation is what reaches the server.
			view.dispatchEvent(new MouseWheelEvent(view, MouseEvent.MOUSE_WHEEL, 0, 0, 50, 60, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 2));
		});
		assertTrue(surface.server.lines.toString(), surface.server.lines.contains("mouse 30,40 down")
				&& surface.server.lines.contains("mouse 30,40 up") && surface.server.lines.contains("wheel 2 at 50,60"));
		assertEquals(0xFFFFFF00, ((BufferedImage) surface.server.getScreen()).getRGB(30, 40));

		// Two seconds without input are expected to hide the bar.
		Thread.sleep(2000);
		assertFalse(DragSurface.getBar(surface).isVisible());
		assertTrue(DragSurface.getCounter(surface) < -27);

		JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(surface);
		TestSupport.click(surface.bar, "Minimize");
		assertEquals(JFrame.ICONIFIED, frame.getExtendedState());
		TestSupport.edt(() -> frame.setExtendedState(JFrame.NORMAL));
		TestSupport.click(surface.bar, "Full screen");
		assertTrue(frame.isUndecorated() && surface.isFullScreen());
		// Full screen makes the frame undecorated and sized to its screen's bounds, and a second
		// click restores the decoration.
		assertEquals(frame.getGraphicsConfiguration().getBounds(), frame.getBounds());
		TestSupport.click(surface.bar, "Full screen");
		assertFalse(frame.isUndecorated());
		TestSupport.click(surface.bar, "Log off");
		TestSupport.idle();
		// Log off must both end the session and dispose its frame.
		assertFalse(surface.isConnected() || frame.isDisplayable());
		assertEquals(0, connection("Local").getState());

		DragSurface other = open("Local");
		// A WINDOW_CLOSING event on the session frame ends the session just as log off does.
		TestSupport.edt(() -> SwingUtilities.getWindowAncestor(other).dispatchEvent(
				new WindowEvent(SwingUtilities.getWindowAncestor(other), WindowEvent.WINDOW_CLOSING)));
		TestSupport.idle();
		assertFalse(other.isConnected());
		assertEquals(0, connection("Local").getState());
		// With no sessions left, the status line returns to its bare count form.
		assertEquals("Sessions: 0", main.status.getText());
	}

	@Test
	public void doubleClickAndPopupConnect() throws Exception {
		TestSupport.select(main.tree, "Term");
		Rectangle cell = main.tree.getPathBounds(main.tree.getSelectionPath());
		// A click event with a count of 2 inside the selected cell connects, as a double click
		// would.
		TestSupport.edt(() -> main.tree.dispatchEvent(new MouseEvent(main.tree, MouseEvent.MOUSE_CLICKED, 0, 0,
				cell.x + 5, cell.y + 5, 2, false, MouseEvent.BUTTON1)));
		assertEquals(1, main.surfaces.size());
		// A right-button click flagged as popup trigger shows the tree popup, whose Connect item
		// opens a second session.
		TestSupport.edt(() -> main.tree.dispatchEvent(new MouseEvent(main.tree, MouseEvent.MOUSE_CLICKED, 0, 0,
				cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3)));
		assertTrue(main.popup.isShowing());
		TestSupport.click(main.popup, "Connect");
		assertEquals(2, main.surfaces.size());
	}

	@Test
	public void farmAndAllSessionsEndFromMenusPopupAndTable() throws Exception {
		open("Local");
		DragSurface term = open("Term");
		TestSupport.select(main.tree, "Local");
		// Disconnecting Local's farm leaves Term's session open.
		TestSupport.edt(() -> Main.onDisconnectFarm(main, null));
		assertEquals(1, main.surfaces.size());
		TestSupport.select(main.tree, "Term");
		TestSupport.edt(() -> Main.onSecondaryAction(main, null));
		assertFalse(term.isConnected());
		assertTrue(main.surfaces.isEmpty());

		open("Local");
		open("Term");
		// Log off all and disconnect all each clear every open session, and onAction with Term
		// selected ends its session too.
		TestSupport.edt(() -> Main.onLogoffAll(main, null));
		assertTrue(main.surfaces.isEmpty());
		open("Term");
		TestSupport.select(main.tree, "Term");
		TestSupport.edt(() -> Main.onAction(main, null));
		assertTrue(main.surfaces.isEmpty());

		open("Local");
		open("Term");
		TestSupport.edt(() -> Main.onDisconnectAll(main, null));
		assertTrue(main.surfaces.isEmpty());

		open("Local");
		DragSurface table = open("Term");
		// Table rows follow the order of main.surfaces, so row 1 is Term, which was opened second.
		TestSupport.edt(() -> main.sessions.table.setRowSelectionInterval(1, 1));
		TestSupport.click(main.sessions, "Log off selected");
		assertFalse(table.isConnected());
		// Once Term is gone, Local is alone and sits at row 0.
		TestSupport.edt(() -> main.sessions.table.setRowSelectionInterval(0, 0));
		TestSupport.click(main.sessions, "Disconnect selected");
		assertTrue(main.surfaces.isEmpty());
	}

	@Test
	public void refreshReadsDesktopStatesAndTimerBacksOff() throws Exception {
		DragSurface surface = open("Local");
		// A log off on the server side leaves the state at 1 until the refresh below reads it and
		// drops the session.
		surface.server.logoff();
		assertEquals(1, connection("Local").getState());
		TestSupport.edt(() -> Main.onRefresh(main, null));
		assertTrue(main.surfaces.isEmpty());
		assertEquals(0, connection("Local").getState());

		// Each tick adds 10000 ms to the initial delay, giving 20000 and then 30000, and the timer
		// keeps running.
		main.refreshTimer.setInitialDelay(10000);
		TestSupport.tick(main);
		assertEquals(20000, main.refreshTimer.getInitialDelay());
		TestSupport.tick(main);
		assertEquals(30000, main.refreshTimer.getInitialDelay());
		assertTrue(main.refreshTimer.isRunning());
	}

	@Test
	public void userFolderPerOsAndNativeBackend() throws Exception {
		// os.name is changed for each case, so the original is kept and put back in the finally
		// block.
		String os = System.getProperty("os.name");
		String home = System.getProperty("user.home");
		WindowsSessionBackend backend = (WindowsSessionBackend) main.backend;
		try {
			System.setProperty("os.name", "Mac OS X");
			// getUserFolder follows os.name on each call: macOS and Linux get a folder under the
			// home directory, and an unlisted system gets null.
			assertEquals(new File(home, "Library/Application Support/SessionClient/Connections") + "/", backend.getUserFolder());
			System.setProperty("os.name", "Linux");
			assertEquals(new File(home, ".config/SessionClient/Connections") + "/", backend.getUserFolder());
			System.setProperty("os.name", "SunOS");
			assertNull(backend.getUserFolder());
			System.setProperty("os.name", "Windows 10");
			// If APPDATA is unset, new File(null, child) gives just the child path, so the
			// expected value can still be built.
			assertEquals(new File(System.getenv("APPDATA"), "SessionClient") + "/", backend.getUserFolder());

			// Constructing Main while os.name names Windows gives it a NativeSessionBackend and
			// points dataPath at the native client's folder.
			Main windows = new Main();
			NativeSessionBackend nativeBackend = (NativeSessionBackend) windows.backend;
			assertEquals(new File(System.getenv("APPDATA"), "NativeClient") + "/", Main.dataPath);
			assertTrue(nativeBackend.startSession("localhost", "Local.conn") && nativeBackend.isAnySession());
			nativeBackend.startNativeSession(new File(home, ".config/SessionClient/Connections/Local.conn").getPath(), false);
			assertTrue(BuildFlags.launched);
			// A missing connection file leaves launched false and the backend in state 2.
			nativeBackend.startNativeSession(Main.dataPath + "missing.conn", false);
			assertFalse(BuildFlags.launched);
			assertEquals(2, nativeBackend.getState());
			assertTrue(nativeBackend.disconnectAllSessions());
			assertFalse(nativeBackend.isAnySession());
		} finally {
			System.setProperty("os.name", os);
			// Puts dataPath back to the per-user folder computed under the restored os.name.
			Main.dataPath = backend.getUserFolder();
			new WindowsSessionBackend(main);
		}
	}

	@Test
	public void exitEndsSessionsAndClosesWindows() throws Exception {
		DragSurface surface = open("Local");
		TestSupport.edt(() -> Main.onExit(main, null));
		assertFalse(surface.isConnected());
		// Exit disposes the main window and stops the refresh timer as well as ending the
		// sessions.
		assertFalse(main.isDisplayable() || main.refreshTimer.isRunning());
		// setVisible(true) on the disposed frame makes it displayable again.
		TestSupport.edt(() -> main.setVisible(true));
	}
}
