/*
 * A panel without a layout manager, holding the session view at full size with the bar centred
 * across its top at the y offset counter. The idle timer starts in the constructor and moves the
 * bar through the static accessors, with setCounter updating both the field and the bar's
 * position. Wheel events are converted into image coordinates and sent to the server. close
 * disconnects, stops the timer and queues main to run on the event thread.
 */
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseWheelEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** The session surface: the session's screen with the bar above it. */
public class DragSurface extends JPanel {

	final Main main;
	final Connection connection;
	final TerminalServer server;
	final PressableView view;
	final ActionController bar;
	private final DragSurfaceIdleTimer idleTimer;
	boolean fullScreen;
	private boolean floating;
	/**
	 * The bar's y offset; 0 places it at the top edge.
	 */
	private int counter;
	private int phase;

	public DragSurface(Main main, Connection connection, TerminalServer server) {
		// With no layout manager, doLayout places both children itself.
		super(null);
		this.main = main;
		this.connection = connection;
		this.server = server;
		view = new PressableView(this);
		bar = new ActionController(this);
		// The bar is added before the view, and in Swing the earlier child paints on top, so the
		// bar stays over the session image.
		add(bar);
		add(view);
		addMouseWheelListener(new DragSurfaceWheelListener(this));
		idleTimer = new DragSurfaceIdleTimer(this);
		idleTimer.start();
	}

	@Override
	public Dimension getPreferredSize() {
		return view.getPreferredSize();
	}

	@Override
	public void doLayout() {
		view.setBounds(0, 0, getWidth(), getHeight());
		Dimension size = bar.getPreferredSize();
		// Centred horizontally: a surface 800 wide with a 300-wide bar puts the bar at x 250.
		bar.setBounds((getWidth() - size.width) / 2, counter, size.width, size.height);
	}

	public SessionType getType() {
		// Kind 3 means TUX; every other kind means RDP.
		return connection.getKind() == 3 ? SessionType.TUX : SessionType.RDP;
	}

	public int getFarmId() {
		return connection.farm;
	}

	public boolean isConnected() {
		return server.isOpen();
	}

	public void close() {
		server.disconnect();
		idleTimer.stop();
		// main is handed to invokeLater, so its run method executes on the event thread after this
		// call returns.
		EventQueue.invokeLater(main);
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public boolean isDocked() {
		return !floating;
	}

	public void setFloating(boolean floating) {
		this.floating = floating;
	}

	// shows the bar again, to slide away when idle
	public void setShowing(boolean showing) {
		if (showing) {
			idleTimer.restart();
			// Brings the bar back to the top before the timer starts sliding it again.
			setCounter(this, 0);
			bar.setVisible(true);
		} else {
			idleTimer.stop();
		}
	}

	static ActionController getBar(DragSurface surface) {
		return surface.bar;
	}

	static int getCounter(DragSurface surface) {
		return surface.counter;
	}

	static void setCounter(DragSurface surface, int counter) {
		surface.counter = counter;
		// Moves the bar directly, without a relayout of the surface.
		surface.bar.setLocation(surface.bar.getX(), counter);
	}

	static DragSurfaceIdleTimer getIdleTimer(DragSurface surface) {
		return surface.idleTimer;
	}

	static void setPhase(DragSurface surface, int phase) {
		surface.phase = phase;
	}

	static void onWheel(DragSurface surface, MouseWheelEvent e) {
		// The point is converted from the component that received the event into the view's space,
		// then into image coordinates.
		Point p = surface.view.toImageCoords(SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), surface.view));
		surface.server.wheel(p.x, p.y, e.getWheelRotation());
		surface.view.repaint();
	}
}
