/*
 * Passes each menu action event to Main.handleMenuAction along with the Main instance stored at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainMenuListener implements ActionListener
{
      final Main owner;

      MainMenuListener(Main owner)
      {
            this.owner = owner;
      }

      public void actionPerformed(ActionEvent evt)
      {
            Main.handleMenuAction(owner, evt);
      }
}
