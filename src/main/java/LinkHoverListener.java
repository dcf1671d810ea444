/*
 * Underlines a component's font while the mouse is over it and puts the earlier font back when the
 * mouse leaves.
 */
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.Map;

class LinkHoverListener extends MouseAdapter {

	final CanvasView owner;

	/**
	 * Font saved on entry; an exit that comes before any entry passes null to setFont.
	 */
	Font originalFont;

	@Override
	public void mouseEntered(MouseEvent e) {
		originalFont = e.getComponent().getFont();
		Map attributes = originalFont.getAttributes();
		attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		e.getComponent().setFont(originalFont.deriveFont(attributes));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		e.getComponent().setFont(originalFont);
	}

	LinkHoverListener(CanvasView canvasView) {

		super();
		owner = canvasView;
	}
}
