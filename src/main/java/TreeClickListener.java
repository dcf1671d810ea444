/*
 * Sends each mouse click on the tree to ItemTreeDialog.dispatchTreeClick, which confirms the
 * selection only on a double-click over a row.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeClickListener extends MouseAdapter
{
      final ItemTreeDialog owner;

      TreeClickListener(ItemTreeDialog owner)
      {
            this.owner = owner;
      }

      @Override
      public void mouseClicked(MouseEvent evt)
      {
            ItemTreeDialog.dispatchTreeClick(owner, evt);
      }
}
