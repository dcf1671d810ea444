/*
 * Opens an on-screen keyboard for a Local session and checks its labels, the key lines sent to the
 * session's server, and how modifier keys latch, lock and change the level. ModifierState is
 * static, so setup resets its level and every latch and lock flag before each test. A press with
 * no hold latches a modifier, and a 700 ms hold locks it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JPopupMenu;

import org.junit.Before;
import org.junit.Test;

public class KeyboardTest {

	Main main;
	DragSurface surface;
	ItemBarFrame keyboard;

	@Before
	public void openKeyboard() throws Exception {
		main = TestSupport.start();
		main.settings.layout = 0;
		ModifierState.setLevel(0);
		// Calls each static setter by name through reflection with false; if a flag is missing
		// from ModifierState, getMethod throws.
		for (String flag : new String[] { "CapsLocked", "CtrlLatched", "CtrlLocked", "AltGrLatched", "AltGrLocked", "AltLatched", "AltLocked", "WinLatched", "WinLocked", "ShiftLatched", "ShiftLocked" }) {
			ModifierState.class.getMethod("set" + flag, boolean.class).invoke(null, false);
		}
		TestSupport.select(main.tree, "Local");
		TestSupport.edt(() -> Main.handleToolAction(main, null));
		surface = main.surfaces.get(0);
		TestSupport.click(surface.bar, "Keyboard");
		keyboard = TestSupport.waitFor(ItemBarFrame.class);
	}

	private KeyButton key(String label) {
		return TestSupport.find(keyboard, KeyButton.class, label);
	}

	// presses the key with the mouse, holds it so long, and releases it
	private void press(KeyButton key, long hold) throws Exception {
		TestSupport.edt(() -> key.dispatchEvent(new MouseEvent(key, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
		Thread.sleep(hold);
		TestSupport.edt(() -> key.dispatchEvent(new MouseEvent(key, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
	}

	private List<String> sent() {
		List<String> lines = surface.server.lines;
		// Drops the first recorded line; with an empty list, subList(1, 0) throws.
		return lines.subList(1, lines.size());
	}

	@Test
	public void opensFromMenuAndBarWithLabelsIconAndFallback() throws Exception {
		assertEquals("English (US)", keyboard.getTitle());
		assertEquals("q", key("q").getText());
		// The key with an empty label is drawn with an icon instead of text.
		assertNotNull(TestSupport.find(keyboard, KeyButton.class, "").getIcon());
		TestSupport.edt(() -> keyboard.dispose());

		TestSupport.edt(() -> main.sessions.table.setRowSelectionInterval(0, 0));
		TestSupport.edt(() -> Main.onKeyboard(main, null));
		keyboard = TestSupport.waitFor(ItemBarFrame.class);
		// With the table's row 0 selected, the keyboard binds to that row's session, the one
		// opened in setup.
		assertTrue(keyboard.surface == surface);

		// An index one past the last layout falls back to English (US).
		TestSupport.edt(() -> keyboard.load(MenuOptions.entries.length));
		assertEquals("English (US)", keyboard.getTitle());
	}

	@Test
	public void keysSendScancodesAndNeededModifiers() throws Exception {
		press(key("q"), 0);
		press(key("Copy"), 0);
		press(TestSupport.find(keyboard, KeyButton.class, ""), 0);
		// Copy sends one key's down and up nested inside another key's down and up, and the icon
		// key sends its own code.
		assertEquals(List.of("key 16 down", "key 16 up", "key 29 down", "key 46 down", "key 46 up", "key 29 up",
				"key 4151 down", "key 4151 up"), sent());
	}

	@Test
	public void modifiersLatchLockAndChangeTheLevel() throws Exception {
		press(key("Ctrl"), 0);
		assertTrue(ModifierState.isCtrlLatched());
		press(key("Win"), 0);
		press(key("Alt"), 700);
		assertTrue(ModifierState.isAltLocked());
		press(key("q"), 0);
		// The modifier downs come in press order before the key. Afterwards the latched ones are
		// released, while one down has no matching up because its modifier is locked.
		assertEquals(List.of("key 29 down", "key 4187 down", "key 56 down", "key 16 down", "key 16 up", "key 29 up", "key 4187 up"), sent());
		assertFalse(ModifierState.isCtrlLatched() || ModifierState.isWinLatched());
		// Alt stays latched because it was locked, while the Ctrl and Win latches are used up by
		// the key.
		assertTrue(ModifierState.isAltLatched());

		press(keyboard.findShiftKey(true), 0);
		// A latched Shift raises the level to 4 and relabels keys in upper case; pressing Q drops
		// the level back to 0, and Caps Lock then sets it to 2.
		assertEquals(4, ModifierState.getLevel());
		assertEquals("Q", key("Q").getText());
		press(key("Q"), 0);
		assertEquals(0, ModifierState.getLevel());
		assertTrue(sent().containsAll(List.of("key 42 down", "key 42 up")));
		press(key("Caps Lock"), 0);
		assertEquals(2, ModifierState.getLevel());
		assertNotNull(key("W"));

		// Caps Lock is turned off again, then layout 1 is loaded, where Alt Gr gives level 1 and
		// an "@" key.
		press(key("Caps Lock"), 0);
		TestSupport.edt(() -> keyboard.load(1));
		press(key("Alt Gr"), 0);
		assertEquals(1, ModifierState.getLevel());
		assertNotNull(key("@"));
	}

	@Test
	public void menuKeyChoosesLayoutReleasesSendsCtrlAltDelAndCloses() throws Exception {
		press(key("Menu"), 0);
		JPopupMenu popup = TestSupport.waitFor(JPopupMenu.class);
		TestSupport.click(popup, "Deutsch");
		// Choosing Deutsch from the menu key's popup reloads the layout and retitles the window.
		assertEquals("Deutsch", keyboard.getTitle());
		assertNotNull(key("ü"));

		press(key("Ctrl"), 700);
		assertTrue(ModifierState.isCtrlLocked());
		press(key("Menu"), 0);
		TestSupport.click(TestSupport.waitFor(JPopupMenu.class), "Release modifiers");
		assertFalse(ModifierState.isCtrlLatched() || ModifierState.isCtrlLocked());
		press(key("Menu"), 0);
		TestSupport.click(TestSupport.waitFor(JPopupMenu.class), "Send Ctrl+Alt+Del");
		// The first pair comes from releasing the locked modifier; the command then sends three
		// downs and their ups in reverse order.
		assertEquals(List.of("key 29 down", "key 29 up", "key 29 down", "key 56 down", "key 4179 down", "key 4179 up",
				"key 56 up", "key 29 up"), sent());
		press(keyboard.findShiftKey(false), 700);
		assertTrue(ModifierState.isShiftLocked());
		press(key("Menu"), 0);
		TestSupport.click(TestSupport.waitFor(JPopupMenu.class), "Close keyboard");
		assertFalse(keyboard.isDisplayable());
		// Closing the keyboard, by menu or by window close, releases a locked Shift, sends its up
		// as the last line and resets the level to 0.
		assertEquals("key 42 up", sent().get(sent().size() - 1));
		assertFalse(ModifierState.isShiftLatched() || ModifierState.isShiftLocked());

		TestSupport.click(surface.bar, "Keyboard");
		keyboard = TestSupport.waitFor(ItemBarFrame.class);
		assertEquals("q", key("q").getText());
		press(keyboard.findShiftKey(true), 700);
		TestSupport.edt(() -> keyboard.dispatchEvent(new WindowEvent(keyboard, WindowEvent.WINDOW_CLOSING)));
		assertEquals("key 42 up", sent().get(sent().size() - 1));
		assertEquals(0, ModifierState.getLevel());

		TestSupport.click(surface.bar, "Keyboard");
		keyboard = TestSupport.waitFor(ItemBarFrame.class);
		press(key("Ctrl"), 0);
		TestSupport.edt(() -> Main.onExit(main, null));
		// Exit disposes every window, the keyboard included, and clears a latched modifier.
		for (Window window : Window.getWindows()) {
			assertFalse(window.isDisplayable());
		}
		assertFalse(ModifierState.isCtrlLatched());
		TestSupport.edt(() -> main.setVisible(true));
	}
}
