/*
 * Passes each toolbar action event to Main.handleToolbarAction along with the Main instance stored
 * at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainToolbarListener implements ActionListener
{
      final Main owner;

      MainToolbarListener(Main owner)
      {
            this.owner = owner;
      }

      public void actionPerformed(ActionEvent evt)
      {
            Main.handleToolbarAction(owner, evt);
      }
}
