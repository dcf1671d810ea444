/*
 * Sends every mouse-wheel event to DragSurface.onWheel along with the DragSurface passed to the
 * constructor.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class DragSurfaceWheelListener implements MouseWheelListener{
	final DragSurface owner;DragSurfaceWheelListener(DragSurface w){owner = w;}
	@Override
	public void mouseWheelMoved(MouseWheelEvent event){
		DragSurface.onWheel(owner, event);
	}
}
