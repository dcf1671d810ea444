/*
 * A Swing timer that fires every 20 ms after a one-second initial delay. Each tick sets the
 * owner's phase to 2 and decrements its counter, and stop also hides the owner's bar.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

class DragSurfaceIdleTimer extends Timer implements ActionListener {
	final DragSurface owner;DragSurfaceIdleTimer(DragSurface w){super(20, null); owner = w; setInitialDelay(1000); addActionListener(this);}
	@Override
	public void stop() {
		DragSurface.getBar(owner).setVisible(false);
		super.stop();
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		final boolean D = Main.debugMode;
		// Outside debug mode, ticks wait until the bar is ready, and the owner's idle timer stops
		// once the counter falls below -27.
		if (D?false:!DragSurface.getBar(owner).isReady()) return;
		if (D?false:DragSurface.getCounter(owner) < -27) {
			DragSurface.getIdleTimer(owner).stop();
			return;
		}
		DragSurface.setPhase(owner, 2);
		DragSurface.setCounter(owner, DragSurface.getCounter(owner) - 1);
		// In debug mode, one tick runs and then the timer stops.
		if (D) DragSurface.getIdleTimer(owner).stop();
	}
}
