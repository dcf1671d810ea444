/*
 * Tests the settings dialog against its file under the user's config folder. Saving writes the
 * file and applies layout, fit and logging at once, clicking the file line reloads the file,
 * Escape closes without saving, and Reset deletes the file. Each test deletes the file and opens
 * the dialog. Helpers read private logger flags by reflection, capture console output, and run an
 * install form through to its answer box.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class SettingsTest {

	Main main;
	SettingsController settings;
	final File file = new File(System.getProperty("user.home"), ".config/SessionClient/settings.dat");

	@Before
	public void openSettings() throws Exception {
		main = TestSupport.start();
		// Deleting the file first makes each test start with no saved settings.
		file.delete();
		TestSupport.later(() -> Main.handleToolbarAction(main, null));
		settings = TestSupport.waitFor(SettingsController.class);
	}

	private static boolean flag(Object logger, String name) throws Exception {
		// Reads a private boolean of TimedLogger; a renamed field makes getDeclaredField throw.
		java.lang.reflect.Field field = TimedLogger.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.getBoolean(logger);
	}

	// runs a step and gives what it wrote to the console
	private static String console(TestSupport.Step step) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream oldOut = System.out;
		PrintStream oldErr = System.err;
		// Both streams go to one buffer, and the finally block puts the originals back even when
		// the step throws.
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(out, true));
		try {
			step.run();
		} finally {
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		return out.toString();
	}

	@Test
	public void saveAppliesReloadResetAndCloseWithoutSaving() throws Exception {
		TestSupport.edt(() -> {
			settings.layoutPanel.layouts.setSelectedIndex(1);
			settings.fitBox.setSelected(true);
			settings.loggingBox.setSelected(true);
		});
		TestSupport.click(settings, "Save");
		// After saving layout 1 with fit and logging on, the file must hold exactly these seven
		// bytes.
		assertArrayEquals(new byte[] { 0, 0, 0, 1, 1, 1, 0 }, Files.readAllBytes(file.toPath()));
		assertTrue(flag(main.logger, "loggingEnabled") && !flag(main.logger, "traceEnabled"));
		TestSupport.click(settings, "Close");

		TestSupport.select(main.tree, "Local");
		TestSupport.edt(() -> Main.handleToolAction(main, null));
		DragSurface surface = main.surfaces.get(0);
		// With fit on, a new session's view prefers a zero size; once fit is saved off, the same
		// view prefers 640 by 480, so saving also applies to open sessions.
		assertEquals(new Dimension(0, 0), surface.view.getPreferredSize());
		TestSupport.click(surface.bar, "Keyboard");
		assertEquals("Deutsch", TestSupport.waitFor(ItemBarFrame.class).getTitle());
		TestSupport.edt(() -> TestSupport.waitFor(ItemBarFrame.class).dispose());

		TestSupport.later(() -> Main.handleToolbarAction(main, null));
		TestSupport.waitFor(SettingsController.class);
		assertTrue(settings.fitBox.isSelected() && settings.loggingBox.isSelected());
		TestSupport.edt(() -> settings.fitBox.setSelected(false));
		TestSupport.click(settings, "Save");
		assertEquals(new Dimension(640, 480), surface.view.getPreferredSize());

		// Writing the file by hand and then clicking the file line reloads the dialog from it.
		Files.write(file.toPath(), new byte[] { 0, 0, 0, 0, 0, 0, 1 });
		TestSupport.edt(() -> settings.fileLine.dispatchEvent(new MouseEvent(settings.fileLine, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false)));
		assertTrue(settings.traceBox.isSelected() && !settings.loggingBox.isSelected());

		TestSupport.edt(() -> settings.traceBox.setSelected(false));
		// Escape on the Close button closes the dialog without saving, so the file keeps the bytes
		// written above.
		TestSupport.later(() -> TestSupport.find(settings, JButton.class, "Close").dispatchEvent(
				new KeyEvent(settings, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
		TestSupport.idle();
		assertFalse(settings.isShowing());
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 0, 1 }, Files.readAllBytes(file.toPath()));

		TestSupport.later(() -> Main.handleToolbarAction(main, null));
		TestSupport.waitFor(SettingsController.class);
		TestSupport.later(() -> TestSupport.find(settings, JButton.class, "Reset").doClick());
		// Reset asks first; answering yes deletes the file and puts the controls back to their
		// defaults.
		assertTrue(TestSupport.answer(JOptionPane.YES_OPTION).contains("Delete the saved settings"));
		TestSupport.idle();
		assertFalse(file.exists());
		assertFalse(settings.traceBox.isSelected() || settings.fitBox.isSelected());
		assertEquals(0, settings.layoutPanel.layouts.getSelectedIndex());
		TestSupport.click(settings, "Close");
	}

	@Test
	public void missingOrUnreadableFileIsReported() throws Exception {
		TestSupport.click(settings, "Close");
		int layout = settings.layout;
		// Loading with no file only prints a notice, and a two-byte file is reported as unreadable
		// and leaves the current layout unchanged.
		assertTrue(console(() -> settings.storage.load(settings)).contains("No settings file to read."));
		Files.write(file.toPath(), new byte[] { 1, 2 });
		assertTrue(console(() -> settings.storage.load(settings)).contains("could not be read"));
		assertEquals(layout, settings.layout);
	}

	@Test
	public void loggerStartedOnceAtStart() throws Exception {
		TestSupport.click(settings, "Close");
		assertTrue(flag(main.logger, "started"));
		// A second start prints both the start line and an already-started line.
		String output = console(() -> main.logger.start());
		assertTrue(output, output.contains("Logger starting") && output.contains("Logger already started"));
	}

	private String install(TestSupport.Step open, String value) throws Exception {
		// The open step runs through later so that this thread can wait for the form; a checked
		// exception is rethrown unchecked to fit the runnable.
		TestSupport.later(() -> {
			try {
				open.run();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		EscapeCloseDialog form = TestSupport.waitFor(EscapeCloseDialog.class);
		TestSupport.edt(() -> TestSupport.find(form, JTextField.class, null).setText(value));
		TestSupport.later(() -> TestSupport.find(form, JButton.class, "Install").doClick());
		// Returns the text of the message box that Install leads to, after pressing OK on it.
		String answer = TestSupport.answer(JOptionPane.OK_OPTION);
		TestSupport.idle();
		return answer;
	}

	@Test
	public void installAndCleanShowTheBackendsAnswer() throws Exception {
		TestSupport.click(settings, "Close");
		assertEquals("Done.", install(() -> Main.onInstallClient(main, null), "localhost"));
		assertEquals("Done.", install(() -> Main.onInstallBasicClient(main, null), "/tmp"));
		// Clean asks a yes-or-no question first and then reports its result.
		TestSupport.later(() -> new DialogController(main).onAction());
		TestSupport.answer(JOptionPane.YES_OPTION);
		assertEquals("The client did not do it.", TestSupport.answer(JOptionPane.OK_OPTION));

		BuildFlags javaBackend = main.backend;
		// The native backend is swapped in only for the checks below and is put back in the
		// finally block.
		main.backend = new NativeSessionBackend();
		try {
			TestSupport.later(() -> new DialogController(main).onAction());
			TestSupport.answer(JOptionPane.YES_OPTION);
			assertEquals("The client did not do it.", TestSupport.answer(JOptionPane.OK_OPTION));
			// With the native backend, an empty address fails while a loopback address succeeds;
			// the basic install creates its folder, and clean answers Done.
			assertEquals("The client did not do it.", install(() -> Main.onInstallClient(main, null), ""));
			assertEquals("Done.", install(() -> Main.onInstallClient(main, null), "127.0.0.1"));
			File folder = new File(System.getProperty("user.home"), "basic");
			assertEquals("Done.", install(() -> Main.onInstallBasicClient(main, null), folder.getPath()));
			assertTrue(folder.isDirectory());
			TestSupport.later(() -> new DialogController(main).onAction());
			TestSupport.answer(JOptionPane.YES_OPTION);
			assertEquals("Done.", TestSupport.answer(JOptionPane.OK_OPTION));
		} finally {
			main.backend = javaBackend;
		}
	}
}
