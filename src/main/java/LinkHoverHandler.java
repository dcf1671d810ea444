/*
 * Underlines a component's font while the mouse is over it: entering saves the current font and
 * installs an underlined copy, and exiting restores the saved font.
 */
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.Map;

class LinkHoverHandler extends MouseAdapter {

	final CanvasView owner;
	LinkHoverHandler(CanvasView lw){owner = lw;}

	Font originalFont;

	@Override
	public void mouseEntered(MouseEvent e) {
		originalFont = e.getComponent().getFont();
		final Map attributes = originalFont.getAttributes();
		attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		e.getComponent().setFont(originalFont.deriveFont(attributes));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// Depends on mouseEntered having stored originalFont first; one handler instance tracks
		// one saved font at a time.
		e.getComponent().setFont(originalFont);
	}
}
