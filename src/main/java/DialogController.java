/*
 * onAction asks a yes/no question, and only on yes asks the backend to clean the basic client on
 * restart and reports done or failed. Closing the question counts as no.
 */
import javax.swing.JOptionPane;

/** Asks, then has the basic client cleaned on restart. */
public class DialogController {

	final Main main;

	public DialogController(Main main) {
		this.main = main;
	}

	public void onAction() {
		if (JOptionPane.showConfirmDialog(main, Main.messages.getString("client.cleanQuestion"), Main.resources.getString("client.clean"),
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			boolean done = main.backend.cleanBasicClientOnRestart();
			JOptionPane.showMessageDialog(main, Main.messages.getString(done ? "client.done" : "client.failed"));
		}
	}
}
