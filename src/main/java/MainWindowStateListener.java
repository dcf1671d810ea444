/*
 * Keeps a drag surface's floating, showing and full-screen layout in step with its frame's window
 * state. In debug mode, any non-normal state is forced back to normal and the frame is resynced.
 * Otherwise the old and new states choose a branch. Going from maximized to normal in full-screen
 * mode rebuilds the frame's decoration. Restoring from iconified floats a docked view. Maximizing
 * while full-screen reverts to normal.
 */
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

class MainWindowStateListener extends WindowAdapter {
	final Main owner;final DragSurface view;final JFrame frame;MainWindowStateListener(Main w, DragSurface v, JFrame l){owner = w; view = v; frame = l;}
	@Override
	public void windowStateChanged(WindowEvent e) {

		final boolean D = Main.debugMode;
		final GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		devices[0].getDefaultConfiguration().getBounds();

		if (D) {
			if (e.getNewState() != JFrame.NORMAL) {
				frame.setExtendedState(JFrame.NORMAL);
			}
			Main.updateFrame(frame, view);
			return;
		}

		if (e.getOldState() == JFrame.MAXIMIZED_BOTH) {
			if (e.getNewState() == JFrame.NORMAL) {
				if (view.isFullScreen()) {
					if (devices[0].isFullScreenSupported()) {

						final boolean undecorated = !view.isDocked();
						view.setFloating(undecorated);
						view.setShowing(undecorated);
						// The frame must be non-displayable for setUndecorated to be allowed, so
						// it is disposed first and show then makes it displayable again.
						frame.dispose();
						frame.setUndecorated(undecorated);
						frame.show();
						final Rectangle rect = view.getBounds();
						// The frame takes the view's position and size, so it exactly covers the
						// view's bounds.
						frame.setBounds(new Rectangle(rect.x, rect.y, view.getWidth(), view.getHeight()));
						return;
					}
				}
				Main.updateFrame(frame, view);
				return;
			}
		}
		if (e.getOldState() == JFrame.ICONIFIED) {
			if (e.getNewState() == JFrame.NORMAL) {
				if (view.isDocked()) {
					view.setFloating(true);
				}
				return;
			}
			if (e.getNewState() == JFrame.MAXIMIZED_BOTH) {
				if (view.isFullScreen()) {
					frame.setExtendedState(JFrame.NORMAL);
					return;
				}
				Main.updateFrame(frame, view);
				return;
			}
		}
		// Transitions that no earlier branch returned on end here: a plain change to normal stops
		// the view floating.
		if (e.getNewState() == JFrame.NORMAL) {
			view.setFloating(false);
			return;
		}
		if (e.getNewState() == JFrame.MAXIMIZED_BOTH) {
			if (view.isFullScreen()) {
				frame.setExtendedState(JFrame.NORMAL);
				return;
			}
			Main.updateFrame(frame, view);
		}
	}
}
