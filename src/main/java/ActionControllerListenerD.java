/*
 * Fills an ActionListener slot by passing each event unchanged, along with the owning controller
 * captured at construction, to the static ActionController.onMinimize.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionControllerListenerD implements ActionListener {
    
    ActionControllerListenerD(ActionController controller) {
        this.owner = controller;
    }

    public void actionPerformed(ActionEvent event) {
        ActionController.onMinimize(this.owner, event);
    }

    final ActionController owner;
}
