/*
 * Passes each mouse click to TableModelHolder.onClick with the TableModelHolder supplied at
 * construction.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableHolderClickListener extends MouseAdapter {
	final TableModelHolder owner;
	TableHolderClickListener(TableModelHolder lw){owner = lw;}
	@Override
	public void mouseClicked(MouseEvent e) {
		TableModelHolder.onClick(owner, e);
	}
}
