/*
 * Routes mouse enters, clicks and exits to CanvasView's static handlers with the owning
 * CanvasView, just as CanvasMouseListener does.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LinkHoverMouseListener extends MouseAdapter {
	final CanvasView owner;
	LinkHoverMouseListener(CanvasView lw){owner = lw;}
	@Override
	public void mouseEntered(MouseEvent e) {
		CanvasView.handleEnter(owner, e);
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		CanvasView.handleClick(owner, e);
	}
	@Override
	public void mouseExited(MouseEvent e) {
		CanvasView.handleExit(owner, e);
	}
}
