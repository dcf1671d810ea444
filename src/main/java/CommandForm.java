/*
 * Shows a modal dialog with a folder field and an install button. The button's listener calls
 * dispatchCommand, which passes the typed folder to the backend's installBasicClient, shows a done
 * or failed message, then closes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Installs the basic client into a folder. */
public class CommandForm extends EscapeCloseDialog {

	final Main main;
	final JTextField folderField = new JTextField(20);

	public CommandForm(Main main) {
		super(main, Main.resources.getString("client.installBasic"), true);
		this.main = main;
		JPanel panel = new JPanel();
		panel.add(new JLabel(Main.resources.getString("client.folder")));
		panel.add(folderField);
		JButton install = new JButton(Main.resources.getString("client.installButton"));
		install.addActionListener(new CommandFormListener(this));
		panel.add(install);
		add(panel);
		pack();
		setLocationRelativeTo(main);
	}

	static void dispatchCommand(CommandForm form, ActionEvent e) {
		// The folder text is passed untrimmed, even when empty.
		boolean done = form.main.backend.installBasicClient(form.folderField.getText());
		JOptionPane.showMessageDialog(form, Main.messages.getString(done ? "client.done" : "client.failed"));
		// The dialog closes whether or not the install worked.
		form.dispose();
	}
}
