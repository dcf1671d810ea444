/*
 * On the first tick, stops the dialog's timer and repaints the dialog, making the timer a one-shot
 * delay.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimerTickListener implements ActionListener {
	final MessageDialog owner;TimerTickListener(MessageDialog w){owner = w;}
	public void actionPerformed(ActionEvent e) {
		MessageDialog.getTimer(owner).stop();
		MessageDialog.getSelfRef(owner).repaint();
	}
}
