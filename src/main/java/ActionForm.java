/*
 * Shows a modal dialog with a server field and an install button. The button's listener calls
 * dispatchAction, which hands the typed text to the backend's installFullClient, shows a done or
 * failed message, then closes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Installs the full client from a server. */
public class ActionForm extends EscapeCloseDialog {

	final Main main;
	final JTextField serverField = new JTextField(20);

	public ActionForm(Main main) {
		super(main, Main.resources.getString("client.install"), true);
		this.main = main;
		JPanel panel = new JPanel();
		panel.add(new JLabel(Main.resources.getString("connection.server")));
		panel.add(serverField);
		JButton install = new JButton(Main.resources.getString("client.installButton"));
		install.addActionListener(new ActionFormListener(this));
		panel.add(install);
		add(panel);
		pack();
		setLocationRelativeTo(main);
	}

	static void dispatchAction(ActionForm form, ActionEvent e) {
		// The text goes to the backend as typed, with no trimming or empty check.
		boolean done = form.main.backend.installFullClient(form.serverField.getText());
		JOptionPane.showMessageDialog(form, Main.messages.getString(done ? "client.done" : "client.failed"));
		// The dialog closes after either outcome.
		form.dispose();
	}
}
