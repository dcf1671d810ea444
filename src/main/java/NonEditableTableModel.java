/*
 * A DefaultTableModel built from column names and a row count whose isCellEditable returns false
 * for every cell, so no cell can be edited.
 */
import javax.swing.table.DefaultTableModel;

class NonEditableTableModel extends DefaultTableModel {
	final TableModelHolder owner;
	public NonEditableTableModel(TableModelHolder w, Object[] columnNames, int rowCount) {
		super(columnNames, rowCount); owner = w;
	}
	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
