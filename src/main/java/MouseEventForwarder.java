/*
 * Passes mouse enter, exit and click events, along with the CanvasView given at construction, to
 * the matching static CanvasView handlers; other mouse events keep MouseAdapter's empty defaults.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseEventForwarder extends MouseAdapter {
   
    MouseEventForwarder(CanvasView view) {
        this.owner = view;
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        CanvasView.handleMouseEntered(this.owner, event);
    }

    @Override
    public void mouseExited(MouseEvent event) {
        CanvasView.handleMouseExited(this.owner, event);
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        CanvasView.handleMouseClicked(this.owner, event);
    }

    final CanvasView owner;
}
