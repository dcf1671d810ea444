/*
 * Passes each popup action event to Main.handlePopupAction along with the Main instance stored at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainPopupListener implements ActionListener
{
      final Main owner;

      MainPopupListener(Main owner)
      {
            this.owner = owner;
      }

      public void actionPerformed(ActionEvent evt)
      {
            Main.handlePopupAction(owner, evt);
      }
}
