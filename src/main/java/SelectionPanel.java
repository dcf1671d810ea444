/*
 * Shows the keyboard layouts from MenuOptions in a combo box and keeps the chosen index in
 * selected.
 */
import java.awt.event.ItemEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Chooses the keyboard layout the keyboard opens on. */
public class SelectionPanel extends JPanel {

	final JComboBox<MenuEntry> layouts = new JComboBox<>(MenuOptions.entries);
	int selected;

	public SelectionPanel() {
		add(new JLabel(Main.resources.getString("settings.layout")));
		add(layouts);
		layouts.addItemListener(new SelectionItemForwarder(this));
	}

	void select(int index) {
		layouts.setSelectedIndex(index);
		// Also set directly, because setSelectedIndex fires no item event when the index doesn't
		// change.
		selected = index;
	}

	static void onItemStateChanged(SelectionPanel panel, ItemEvent e) {
		// Follows the user's choice in the combo box.
		panel.selected = panel.layouts.getSelectedIndex();
	}
}
