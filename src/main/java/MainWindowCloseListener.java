import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowCloseListener extends WindowAdapter {
	final Main owner;final DragSurface controller;MainWindowCloseListener(Main w, DragSurface c){owner = w; controller = c;}
	@Override
	public void windowClosing(WindowEvent e) {
		controller.close();
		owner.surfaces.remove(controller);
		owner.getSurfaceState(controller).setState(0);
	}
}
