/*
 * Serves an entries page from a local HTTP server and drives the entries window that Main opens
 * for a connection pointing at that server. Each test starts with the stub page and no delay,
 * writes Pages.conn with the server's port, refreshes so the tree shows it, and opens the window.
 * Tests then swap the page bytes or the delay to make loads slow, fail or get cancelled.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.font.TextAttribute;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class EntriesTest {

	/**
	 * Volatile because tests change these on the test thread while the server's handler threads
	 * read them.
	 */
	static volatile byte[] page;
	static volatile long delay;
	static int port;
	Main main;
	ListActions entries;

	@BeforeClass
	public static void serve() throws Exception {
		// Port 0 lets the system pick a free port, which is read back once the server has started.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/entries.xml", exchange -> {
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				// An interrupted wait sends no response at all.
				return;
			}
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		port = server.getAddress().getPort();
	}

	@Before
	public void openEntries() throws Exception {
		page = Files.readAllBytes(Path.of("stubs/www/entries.xml"));
		delay = 0;
		main = TestSupport.start();
		// The server value carries the chosen port, so the entries window loads its page from the
		// stub server.
		TestSupport.write("Pages.conn", "name=Pages\nserver=localhost:" + port + "\nfarm=3\nkind=0\nfolder=0\n");
		TestSupport.edt(() -> Main.refresh(main));
		TestSupport.select(main.tree, "Pages");
		TestSupport.edt(() -> Main.onEntries(main, null));
		entries = TestSupport.waitFor(ListActions.class);
	}

	private JLabel link(String name) throws Exception {
		// Polls up to 100 times at 50 ms, five seconds in all, for the first label, since the page
		// arrives asynchronously.
		for (int i = 0; i < 100 && TestSupport.find(entries.canvas, JLabel.class, null) == null; i++) {
			Thread.sleep(50);
		}
		TestSupport.idle();
		for (java.awt.Component row : entries.canvas.getComponents()) {
			// Each row is a container whose second component is the entry's label.
			JLabel label = (JLabel) ((java.awt.Container) row).getComponent(1);
			if (label.getText().equals(name)) {
				return label;
			}
		}
		throw new AssertionError("no entry " + name);
	}

	private void mouse(JLabel label, int id) throws Exception {
		TestSupport.edt(() -> label.dispatchEvent(new MouseEvent(label, id, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
	}

	@Test
	public void pageLoadsWhileWaitDialogShowsAndClosingItCancels() throws Exception {
		JLabel desktop = link("Desktop");
		mouse(desktop, MouseEvent.MOUSE_ENTERED);
		assertEquals(TextAttribute.UNDERLINE_ON, desktop.getFont().getAttributes().get(TextAttribute.UNDERLINE));
		assertEquals("localhost", entries.status.getText());
		mouse(desktop, MouseEvent.MOUSE_EXITED);
		assertEquals(null, desktop.getFont().getAttributes().get(TextAttribute.UNDERLINE));

		// A delay of 1500 ms keeps the load pending long enough for the wait dialog to show with
		// exactly one pending job.
		delay = 1500;
		TestSupport.click(entries, "Reload");
		MessageDialog wait = TestSupport.waitFor(MessageDialog.class);
		assertEquals(1, entries.progress.getPending().size());
		for (int i = 0; i < 100 && wait.isShowing(); i++) {
			Thread.sleep(50);
		}
		assertFalse(wait.isShowing());
		// The stub page yields three entry rows.
		assertEquals(3, entries.canvas.getComponentCount());

		delay = 5000;
		TestSupport.click(entries, "Reload");
		MessageDialog again = TestSupport.waitFor(MessageDialog.class);
		// Closing the wait dialog mid-load cancels the job, empties the pending list and reports
		// the cancellation in the status line.
		TestSupport.edt(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
		TestSupport.idle();
		TestSupport.idle();
		assertTrue(entries.progress.getPending().isEmpty());
		assertEquals("The load was cancelled.", entries.status.getText());
	}

	@Test
	public void entryStartsByClickAndByStartButton() throws Exception {
		mouse(link("Desktop"), MouseEvent.MOUSE_CLICKED);
		assertEquals(1, main.surfaces.size());
		assertEquals("localhost", main.surfaces.get(0).connection.server);
		// Hovering over Terminal makes it the entry that the Start button starts.
		mouse(link("Terminal"), MouseEvent.MOUSE_ENTERED);
		TestSupport.click(entries, "Start");
		assertEquals("127.0.0.1:3389", main.surfaces.get(1).connection.server);
		// A failed start reports the server with status 1 in the status line and leaves the
		// session count at two.
		mouse(link("Elsewhere"), MouseEvent.MOUSE_CLICKED);
		assertEquals("Could not connect to 192.0.2.20 (status 1).", entries.status.getText());
		assertEquals(2, main.surfaces.size());
	}

	@Test
	public void reloadChooseAnotherAndCloseWithPagesThatFail() throws Exception {
		link("Desktop");
		// A truncated document makes parsing fail, so the status shows the SAXParseException and
		// no rows remain.
		page = "<entries><entry".getBytes();
		TestSupport.click(entries, "Reload");
		for (int i = 0; i < 100 && !entries.status.getText().startsWith("The page could not"); i++) {
			Thread.sleep(50);
		}
		assertTrue(entries.status.getText(), entries.status.getText().contains("SAXParseException"));
		assertEquals(0, entries.canvas.getComponentCount());

		page = Files.readAllBytes(Path.of("stubs/www/entries.xml"));
		TestSupport.write("Other.conn", "name=Other\nserver=localhost:" + port + "\nfarm=3\nkind=0\nfolder=0\n");
		TestSupport.edt(() -> Main.refresh(main));
		// Close disposes the window, so a new one is opened for Other below.
		TestSupport.click(entries, "Close");
		assertFalse(entries.isDisplayable());
		TestSupport.select(main.tree, "Other");
		TestSupport.edt(() -> Main.onEntries(main, null));
		entries = TestSupport.waitFor(ListActions.class);
		link("Desktop");
		JComboBox<?> chooser = entries.chooser;
		// Switching the chooser to Local reloads from Local's server, which is expected to fail
		// within ten seconds (200 polls at 50 ms).
		TestSupport.edt(() -> {
			for (int i = 0; i < chooser.getItemCount(); i++) {
				if (chooser.getItemAt(i).toString().equals("Local")) {
					chooser.setSelectedIndex(i);
				}
			}
		});
		for (int i = 0; i < 200 && !entries.status.getText().startsWith("The page could not"); i++) {
			Thread.sleep(50);
		}
		assertTrue(entries.status.getText(), entries.status.getText().startsWith("The page could not be loaded"));
		TestSupport.click(entries, "Close");
	}
}
