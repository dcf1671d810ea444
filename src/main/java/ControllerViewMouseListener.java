/*
 * Forwards each mouse click on the wrapped ControllerView to the static
 * ControllerView.onMouseClicked, passing that view along.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ControllerViewMouseListener extends MouseAdapter {

    final ControllerView view;

    ControllerViewMouseListener(ControllerView view) {
        this.view = view;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        ControllerView.onMouseClicked(view, e);
    }
}
