/*
 * Forwards each action event to ActionForm.dispatchAction, together with the ActionForm instance
 * captured when this listener was built.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionFormListener implements ActionListener
{
      final ActionForm owner;

      ActionFormListener(ActionForm owner)
      {
            this.owner = owner;
      }

      public void actionPerformed(ActionEvent evt)
      {
            ActionForm.dispatchAction(owner, evt);
      }
}
