/*
 * When the window is closing, it closes the drag surface, removes it from the owner's surfaces,
 * and then sets that surface's state to 0.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowCloseListener extends WindowAdapter {
	final Main owner;final DragSurface surface;MainWindowCloseListener(Main w, DragSurface s){owner = w; surface = s;}
	@Override
	public void windowClosing(WindowEvent e) {
		surface.close();
		owner.surfaces.remove(surface);
		owner.getSurfaceState(surface).setState(0);
	}
}
