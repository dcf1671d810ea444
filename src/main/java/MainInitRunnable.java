/**
 * Prepares the frame; unless Main.controlFlag is set, it removes the menu bar and, if
 * Main.panelEnabled, inserts a MainPanel built from the second Main.
 */
class MainInitRunnable implements Runnable {
   
    MainInitRunnable(Main main, Main otherMain) {
        this.frame = main;
        this.secondaryMain = otherMain;
    }

    @Override
    public void run() {
        Main.prepareFrame(this.frame);
        if(!Main.controlFlag) {
            if(Main.panelEnabled) {
                // Index 0 places the panel first in the content pane's child order, ahead of any
                // components already there.
                this.frame.getContentPane().add(new MainPanel(this.secondaryMain), 0);
            }

            this.frame.setJMenuBar(null);
        }

    }

    final Main secondaryMain;

    final Main frame;
}
