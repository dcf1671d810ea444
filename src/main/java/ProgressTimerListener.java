/*
 * On a timer tick, it shows the owner's dialog when work is still pending (skipped in debug mode),
 * then stops the owner's timer.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProgressTimerListener implements ActionListener {
	final ProgressTimerHolder owner;ProgressTimerListener(ProgressTimerHolder w){owner = w;}
	public void actionPerformed(ActionEvent e) {
		if (!Main.debugMode) {
			if (owner.getPending().size()>0) {
				ProgressTimerHolder.getDialog(owner).setVisible(true);
			}
		}
		ProgressTimerHolder.getTimer(owner).stop();
	}
}
