import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LinkHoverMouseListener extends MouseAdapter {
	final LinkHoverView owner;
	LinkHoverMouseListener(LinkHoverView lw){owner = lw;}
	@Override
	public void mouseEntered(MouseEvent e) {
		LinkHoverView.onEnter(owner, e);
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		LinkHoverView.onClick(owner, e);
	}
	@Override
	public void mouseExited(MouseEvent e) {
		LinkHoverView.onExit(owner, e);
	}
}
