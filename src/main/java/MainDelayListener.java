/*
 * Timer listener that calls Main.refresh and then adjusts main.refreshTimer's initial delay.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainDelayListener implements ActionListener {

    final Main main;

    MainDelayListener(Main main) {
        this.main = main;
    }

    // Refreshes, then backs the timer off from 10s to 20s to 30s.
    @Override
    public void actionPerformed(ActionEvent e) {
        boolean flag = Main.flag;
        Main.refresh(main);
        // The delay is read once, before any change, so one event advances at most one step; only
        // an exact 10000 or 20000 moves on, and 30000 or any other value is left as it is.
        int delay = main.refreshTimer.getInitialDelay();
        int expected = 10000;

        if (!flag) {
            if (delay == expected) {
                main.refreshTimer.setInitialDelay(20000);
                if (!flag) {
                    return;
                }
            }
            expected = 20000;
        }
        if (delay == expected) {
            main.refreshTimer.setInitialDelay(30000);
        }
    }
}
