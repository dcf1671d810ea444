/*
 * Routes item state changes to SelectionPanel.onItemStateChanged, passing the panel given at
 * construction along with each event.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectionItemForwarder implements ItemListener {
   final SelectionPanel owner;

   SelectionItemForwarder(SelectionPanel panel) {
      this.owner = panel;
   }

   public void itemStateChanged(ItemEvent event) {
      SelectionPanel.onItemStateChanged(this.owner, event);
   }
}
