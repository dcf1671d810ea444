/*
 * A window built from the ResourceLoader entries. Each group becomes a vertical block of rows of
 * KeyButtons, with the blocks laid out side by side. Keys send their codes to the surface's server
 * through sendKey. relabelKeys shows the labels of the layout whose id equals the ModifierState
 * level. releaseLatchedModifiers lets go of modifiers that are latched but not locked, updates the
 * level bits and relabels. dispose runs the menu's release first.
 */
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/** The on-screen keyboard: sends the keys clicked into one session. */
public class ItemBarFrame extends JFrame {

	final DragSurface surface;
	final ResourceLoader loader = new ResourceLoader();

	public ItemBarFrame(DragSurface surface, int index) {
		this.surface = surface;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// A non-focusable window leaves keyboard focus where it was while keys here are clicked.
		setFocusableWindowState(false);
		load(index);
		setLocationRelativeTo(surface);
	}

	void load(int index) {
		loader.loadResource(index);
		setTitle(loader.resourceName);
		JPanel blocks = new JPanel();
		blocks.setLayout(new BoxLayout(blocks, BoxLayout.X_AXIS));
		for (ItemGroup group : loader.entries) {
			JPanel block = new JPanel();
			block.setLayout(new BoxLayout(block, BoxLayout.Y_AXIS));
			for (ArrayList<KeyButton> keys : group.layouts) {
				JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
				for (KeyButton key : keys) {
					// Each key gets this frame so it can call sendKey, relabelKeys and showPopup.
					key.setPanel(this);
					row.add(key);
				}
				block.add(row);
			}
			blocks.add(block);
		}
		setContentPane(blocks);
		// Labels are set before pack so the window is sized to them.
		relabelKeys();
		pack();
	}

	public void sendKey(int code, boolean down) {
		surface.server.key(code, down);
		// The view repaints after every key press or release.
		surface.view.repaint();
	}

	// labels the keys from the layout of the current level, or the first one
	public void relabelKeys() {
		for (ItemGroup group : loader.entries) {
			// visibleItems must not be empty. With layouts 0, 1 and 4, level 4 uses layout 4,
			// while level 5 falls back to the first in the list.
			ItemLayout layout = group.visibleItems.get(0);
			for (ItemLayout candidate : group.visibleItems) {
				if (candidate.id == ModifierState.getLevel()) {
					layout = candidate;
				}
			}
			for (int row = 0; row < group.layouts.size(); row++) {
				// Each key with a non-zero code takes the next label of its row; keys with code 0
				// keep the label they have.
				Iterator<Item> labels = layout.rows.get(row).iterator();
				for (KeyButton key : group.layouts.get(row)) {
					if (key.getCode() != 0) {
						key.setKeyLabel(labels.next().name);
					}
				}
			}
		}
		repaint();
	}

	private KeyButton find(int code) {
		for (ItemGroup group : loader.entries) {
			for (ArrayList<KeyButton> keys : group.layouts) {
				for (KeyButton key : keys) {
					// Only the low 13 bits are compared, so a key coded 8221 matches 29. The first
					// match wins, and null comes back when no key matches.
					if ((key.getCode() & 8191) == code) {
						return key;
					}
				}
			}
		}
		return null;
	}

	/** The Ctrl key, the right one when extended. */
	public KeyButton findCtrlKey(boolean extended) {
		// The extended code is the plain one plus 4096: 29 + 4096 = 4125, and 261 + 4096 = 4357.
		return find(extended ? 4125 : 29);
	}

	/** The Shift key, the right one when extended. */
	public KeyButton findShiftKey(boolean extended) {
		return find(extended ? 4357 : 261);
	}

	// releases the latched modifiers that are not locked
	public void releaseLatchedModifiers() {
		if (ModifierState.isCtrlLatched() && !ModifierState.isCtrlLocked()) {
			findCtrlKey(false).setKeyState(29, false);
		}
		if (ModifierState.isAltLatched() && !ModifierState.isAltLocked()) {
			find(56).setKeyState(56, false);
		}
		if (ModifierState.isWinLatched() && !ModifierState.isWinLocked()) {
			find(4187).setKeyState(4187, false);
		}
		if (ModifierState.isAltGrLatched() && !ModifierState.isAltGrLocked()) {
			// XOR clears the AltGr bit 1 here and the Shift bit 4 below. With both latched, level
			// 5 becomes 4 and then 0.
			ModifierState.setLevel(ModifierState.getLevel() ^ 1);
			find(263).setKeyState(4152, false);
		}
		if (ModifierState.isShiftLatched() && !ModifierState.isShiftLocked()) {
			ModifierState.setLevel(ModifierState.getLevel() ^ 4);
			findShiftKey(false).setKeyState(42, false);
		}
		// Relabelling comes after the level changes so the keys show the new level.
		relabelKeys();
	}

	// closing an open keyboard, by the menu or the close box, releases the modifiers as the menu's item does
	@Override
	public void dispose() {
		// Only a frame that is still displayable releases the modifiers, so a second dispose skips
		// the release.
		if (isDisplayable()) {
			MenuActions.onRelease(new MenuActions(this), null);
		}
		super.dispose();
	}

	public void showPopup(KeyButton key) {
		JPopupMenu popup = new JPopupMenu();
		// One item per MenuOptions entry, each carrying its index through a MenuController.
		for (int i = 0; i < MenuOptions.entries.length; i++) {
			JMenuItem item = new JMenuItem(MenuOptions.entries[i].name);
			item.addActionListener(new MenuActionListener(new MenuController(this, i)));
			popup.add(item);
		}
		popup.addSeparator();
		MenuActions actions = new MenuActions(this);
		MainPanel.item(popup, "keyboard.release", new MenuActionsListenerA(actions));
		MainPanel.item(popup, "keyboard.ctrlAltDel", new MenuActionsListenerB(actions));
		MainPanel.item(popup, "keyboard.close", new MenuActionsListenerC(actions));
		// The popup opens just below the key that asked for it.
		popup.show(key, 0, key.getHeight());
	}
}
