/*
 * Tracks presses and hovering on one key button through KeyButton's static setters. A press clears
 * the held flag, records the time and starts the release timer. A release stops that timer and
 * clears the flag again, and entering or leaving sets the highlight and repaints.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class KeyMouseListener extends MouseAdapter {
	final KeyButton owner;KeyMouseListener(KeyButton w){owner = w;}
	@Override
	public void mousePressed(MouseEvent e) {
		KeyButton.setHeld(owner, false);
		KeyButton.setPressTime(owner, System.currentTimeMillis());
		KeyButton.getReleaseTimer(owner).start();
	}
	@Override
	public void mouseReleased(MouseEvent e) {
		KeyButton.getReleaseTimer(owner).stop();
		KeyButton.setHeld(owner, false);
	}
	@Override
	public void mouseEntered(MouseEvent e) {
		KeyButton.setHighlighted(owner, true);
		owner.repaint();
	}
	@Override
	public void mouseExited(MouseEvent e) {
		KeyButton.setHighlighted(owner, false);
		owner.repaint();
	}
}
