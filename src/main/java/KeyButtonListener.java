/*
 * On every action event, calls KeyButton.flashKey with the KeyButton this listener was created
 * for.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButtonListener implements ActionListener
{
      final KeyButton owner;

      KeyButtonListener(KeyButton owner)
      {
            this.owner = owner;
      }

      public void actionPerformed(ActionEvent evt)
      {
            KeyButton.flashKey(owner);
      }
}
