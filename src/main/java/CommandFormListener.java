/*
 * Relays every action event to CommandForm.dispatchCommand, passing along the CommandForm instance
 * it was constructed with so that form handles it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandFormListener implements ActionListener
{
      final CommandForm owner;

      CommandFormListener(CommandForm owner)
      {
            this.owner = owner;
      }

      public void actionPerformed(ActionEvent evt)
      {
            CommandForm.dispatchCommand(owner, evt);
      }
}
