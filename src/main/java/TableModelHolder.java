/*
 * Shows one table row per session in the list passed in, with buttons below for ending the
 * selected one. update() clears and refills the model from that list, so rows keep list order and
 * a row index is also the list index that get() takes. The click and action handlers read the
 * table's current selection through get(), which turns no selection (-1) into null so that nothing
 * happens.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/** The sessions table, over Main's list of open sessions. */
public class TableModelHolder extends JPanel {

	final Main main;
	/**
	 * Kept as the very reference handed to the constructor, and getAll returns it too, so changes
	 * made through either side show in the other.
	 */
	private final ArrayList<DragSurface> list;
	private final NonEditableTableModel tableModel;
	final JTable table;

	public TableModelHolder(Main main, ArrayList<DragSurface> list) {
		super(new BorderLayout());
		this.main = main;
		this.list = list;
		tableModel = new NonEditableTableModel(this, new Object[] { Main.resources.getString("column.name"),
				Main.resources.getString("column.server"), Main.resources.getString("column.farm"),
				Main.resources.getString("column.type") }, 0);
		table = new JTable(tableModel);
		table.addMouseListener(new TableHolderClickListener(this));
		add(new JScrollPane(table));
		JPanel buttons = new JPanel();
		buttons.add(MainPanel.button("session.disconnect", new TableActionForwarder(this), null));
		buttons.add(MainPanel.button("session.logoff", new PanelActionListener(new PanelController(this)), null));
		add(buttons, BorderLayout.SOUTH);
	}

	public int count() {
		return list.size();
	}

	public DragSurface get(int index) {
		return index >= 0 && index < list.size() ? list.get(index) : null;
	}

	public ArrayList<DragSurface> getAll() {
		return list;
	}

	void update() {
		// Rows are dropped before the refill, so calling update twice never duplicates them.
		tableModel.setRowCount(0);
		for (DragSurface s : list) {
			tableModel.addRow(new Object[] { s.connection, s.connection.server, s.getFarmId(), s.getType() });
		}
	}

	static void onClick(TableModelHolder holder, MouseEvent e) {
		DragSurface surface = holder.get(holder.table.getSelectedRow());
		if (e.getClickCount() == 2 && surface != null) {
			JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(surface);
			frame.setExtendedState(JFrame.NORMAL);
			frame.toFront();
		}
	}

	static void onTableAction(TableModelHolder holder, ActionEvent e) {
		DragSurface surface = holder.get(holder.table.getSelectedRow());
		if (surface != null) {
			holder.main.disconnect(surface);
		}
	}
}
