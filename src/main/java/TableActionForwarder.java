/*
 * Routes action events to TableModelHolder.onTableAction, passing the holder given at construction
 * along with each event.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableActionForwarder implements ActionListener {
    final TableModelHolder owner;

    TableActionForwarder(TableModelHolder holder) {
        this.owner = holder;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        TableModelHolder.onTableAction(this.owner, event);
    }
}
