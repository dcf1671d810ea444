/*
 * Passes each mouse click to ControllerView.onClick with the owning ControllerView; the other
 * MouseAdapter methods stay empty.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ControllerViewClickListener extends MouseAdapter {
	final ControllerView owner;ControllerViewClickListener(ControllerView lw){owner = lw;}
	@Override
	public void mouseClicked(MouseEvent e) {
		ControllerView.onClick(owner, e);
	}
}
