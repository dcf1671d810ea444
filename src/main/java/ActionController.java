/*
 * Builds the session bar as a panel of six buttons, each wired to a listener object that calls
 * back one static handler with this controller. The keyboard, disconnect and logoff handlers work
 * through the surface and its main. Minimize, maximize and full screen act on the JFrame that
 * holds the surface.
 */
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** The session's bar: window and session buttons; it slides away when idle. */
public class ActionController extends JPanel {

	/**
	 * The session surface this bar belongs to; every handler reaches the frame, main and settings
	 * through it.
	 */
	final DragSurface surface;

	public ActionController(DragSurface surface) {
		this.surface = surface;
		add(MainPanel.button("bar.keyboard", new ActionControllerListenerC(this), null));
		add(MainPanel.button("bar.minimize", new ActionControllerListenerD(this), null));
		add(MainPanel.button("bar.maximize", new ActionControllerListenerE(this), null));
		add(MainPanel.button("bar.fullscreen", new ActionControllerListenerF(this), null));
		add(MainPanel.button("bar.disconnect", new ActionControllerListenerG(this), null));
		add(MainPanel.button("bar.logoff", new ActionControllerListenerH(this), null));
	}

	/**
	 * Counts as ready only while the bar is on screen; a hidden bar or one not yet in a shown
	 * window gives false.
	 */
	public boolean isReady() {
		return isShowing();
	}

	private static JFrame frame(ActionController c) {
		return (JFrame) SwingUtilities.getWindowAncestor(c.surface);
	}

	static void onKeyboard(ActionController c, ActionEvent e) {
		new ItemBarFrame(c.surface, c.surface.main.settings.layout).setVisible(true);
	}

	static void onMinimize(ActionController c, ActionEvent e) {
		frame(c).setExtendedState(JFrame.ICONIFIED);
	}

	static void onMaximize(ActionController c, ActionEvent e) {
		JFrame frame = frame(c);
		// Toggles: a maximized frame goes back to normal, and any other state becomes maximized.
		frame.setExtendedState(frame.getExtendedState() == JFrame.MAXIMIZED_BOTH ? JFrame.NORMAL : JFrame.MAXIMIZED_BOTH);
	}

	static void onFullScreen(ActionController c, ActionEvent e) {
		JFrame frame = frame(c);
		DragSurface surface = c.surface;
		// The surface's flag is flipped first, so the lines below read the new mode.
		surface.fullScreen = !surface.fullScreen;
		surface.setFloating(surface.fullScreen);
		// The frame is disposed before its decoration changes, because Swing refuses
		// setUndecorated on a displayable frame; setVisible at the end shows it again.
		frame.dispose();
		frame.setUndecorated(surface.fullScreen);
		if (surface.fullScreen) {
			// Full screen fills the bounds of the screen the frame is on.
			frame.setBounds(frame.getGraphicsConfiguration().getBounds());
		} else {
			Main.updateFrame(frame, surface);
		}
		frame.setVisible(true);
	}

	static void onDisconnect(ActionController c, ActionEvent e) {
		c.surface.main.disconnect(c.surface);
	}

	static void onLogoff(ActionController c, ActionEvent e) {
		// Disconnects only when the logoff reports success.
		if (c.surface.main.logoff(c.surface)) {
			c.surface.main.disconnect(c.surface);
		}
	}
}
