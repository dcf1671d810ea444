/*
 * Passes only the window-closing event, with the holder captured at construction, to
 * ProgressTimerHolder.handleWindowClosing; other window events keep WindowAdapter's empty
 * defaults.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseForwarder extends WindowAdapter {
   
    WindowCloseForwarder(ProgressTimerHolder holder) {
        this.owner = holder;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        ProgressTimerHolder.handleWindowClosing(this.owner, event);
    }

    final ProgressTimerHolder owner;
}
