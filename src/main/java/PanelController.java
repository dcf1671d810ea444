/*
 * Logs off the session in the selected row of the sessions table and, only when the server returns
 * true, disconnects it and closes its window.
 */
import java.awt.event.ActionEvent;

/** Logs off the session selected in the sessions table. */
public class PanelController {

	final TableModelHolder holder;

	public PanelController(TableModelHolder holder) {
		this.holder = holder;
	}

	static void onAction(PanelController controller, ActionEvent e) {
		DragSurface surface = controller.holder.get(controller.holder.table.getSelectedRow());
		if (surface != null && controller.holder.main.logoff(surface)) {
			controller.holder.main.disconnect(surface);
		}
	}
}
