/*
 * A mouse adapter that routes only press and release events to PressableView's static dispatch
 * methods, passing the owning view; clicks, motion and other mouse events are ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressReleaseListener extends MouseAdapter
{
      final PressableView owner;

      PressReleaseListener(PressableView owner)
      {
            this.owner = owner;
      }

      @Override
      public void mousePressed(MouseEvent evt)
      {
            PressableView.dispatchMousePressed(owner, evt);
      }

      @Override
      public void mouseReleased(MouseEvent evt)
      {
            PressableView.dispatchMouseReleased(owner, evt);
      }
}
