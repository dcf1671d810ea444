/*
 * Displays the session's server screen and sends mouse presses and releases to the server at image
 * coordinates. A press in the top strip, as tall as the bar, while the bar is hidden only shows
 * the bar and is not sent.
 */
import java.awt.Point;
import java.awt.event.MouseEvent;

/** Shows the session's screen and sends mouse presses and releases to it. */
public class PressableView extends ImagePanel {

	final DragSurface owner;

	public PressableView(DragSurface owner) {
		this.owner = owner;
		setOffsetX(0);
		setOffsetY(0);
		setImage(owner.server.getScreen());
		setFitToImage(false);
		addMouseListener(new PressReleaseListener(this));
	}

	static void dispatchMousePressed(PressableView view, MouseEvent e) {
		if (!view.owner.bar.isVisible() && e.getY() < view.owner.bar.getHeight()) {
			view.owner.setShowing(true);
			return;
		}
		send(view, e, true);
	}

	static void dispatchMouseReleased(PressableView view, MouseEvent e) {
		send(view, e, false);
	}

	private static void send(PressableView view, MouseEvent e, boolean down) {
		// Maps the component point to the image's coordinates.
		Point p = view.toImageCoords(e.getPoint());
		view.owner.server.mouse(p.x, p.y, down);
		// Repaints so the screen's reply to the click shows.
		view.repaint();
	}
}
