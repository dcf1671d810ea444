import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button's action to ItemTreeDialog.dispatchCancel together with the dialog it was
 * built for.
 */
class CancelListener implements ActionListener {
	final ItemTreeDialog owner;CancelListener(ItemTreeDialog w){owner = w;}
	public void actionPerformed(ActionEvent actionEvent){ItemTreeDialog.dispatchCancel(owner, actionEvent);}
}
