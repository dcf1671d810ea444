/*
 * Adapts action events for an ItemTreeDialog by passing the stored dialog and each event to the
 * static ItemTreeDialog.dispatchOk method.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemTreeDialogActionForwarder implements ActionListener {
    final ItemTreeDialog owner;

    ItemTreeDialogActionForwarder(ItemTreeDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ItemTreeDialog.dispatchOk(this.owner, event);
    }
}
