/*
 * The modal New connection dialog. Key releases in the name and server fields enable OK only when
 * both hold non-blank text. The spinner copies its value into farm, and the three radio buttons
 * set kind to 0, 1 or 3. OK builds a Connection from these values and the selected folder, adds it
 * to the model's connections, saves through Main.save and closes. Cancel just closes.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;

/** The New connection dialog. */
public class EventController extends EscapeCloseDialog {

	final Main main;
	final JTextField nameField = new JTextField(20);
	final JTextField serverField = new JTextField(20);
	/**
	 * The farm ranges from 0 to 999 in steps of 1, starting at 0.
	 */
	final JSpinner farmSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 999, 1));
	final JButton okButton = new JButton(Main.resources.getString("ok"));
	/**
	 * Starts at 0 to match the first kind button, which is preselected.
	 */
	private int kind;
	/**
	 * Stays 0 until the spinner changes, which matches the spinner's starting value.
	 */
	private int farm;

	public EventController(Main main) {
		super(main, Main.resources.getString("connection.new"), true);
		this.main = main;
		getContentPane().setLayout(new GridLayout(0, 2, 4, 4));
		add(new JLabel(Main.resources.getString("connection.name")));
		add(nameField);
		add(new JLabel(Main.resources.getString("connection.server")));
		add(serverField);
		add(new JLabel(Main.resources.getString("connection.farm")));
		add(farmSpinner);
		nameField.addKeyListener(new EventKeyReleaseForwarder(this));
		serverField.addKeyListener(new EventKeyReleaseForwarder(this));
		farmSpinner.addChangeListener(new EventControllerChangeListener(this));
		ButtonGroup kinds = new ButtonGroup();
		// setSelected does not fire the button's action listener, so kind keeps its initial 0.
		kindButton(kinds, "connection.kind0", new EventControllerListenerL(this)).setSelected(true);
		kindButton(kinds, "connection.kind1", new EventControllerListenerM(this));
		kindButton(kinds, "connection.kind3", new EventControllerListenerN(this));
		// The grid has two columns, so the three fields fill six cells and the radio buttons take
		// three more. This blank cell completes the row of the third button, leaving OK and Cancel
		// together on the last row.
		add(new JLabel());
		// OK starts disabled because both fields start empty.
		okButton.setEnabled(false);
		okButton.addActionListener(new EventActionListener(this));
		add(okButton);
		JButton cancelButton = new JButton(Main.resources.getString("cancel"));
		cancelButton.addActionListener(new EventControllerDelegate(this));
		add(cancelButton);
		pack();
		setLocationRelativeTo(main);
	}

	private JRadioButton kindButton(ButtonGroup group, String key, java.awt.event.ActionListener listener) {
		JRadioButton button = new JRadioButton(Main.resources.getString(key));
		button.addActionListener(listener);
		group.add(button);
		add(button);
		return button;
	}

	static void onKeyReleased(EventController c, KeyEvent e) {
		// Trimming means a field holding only spaces still counts as empty.
		c.okButton.setEnabled(!c.nameField.getText().trim().isEmpty() && !c.serverField.getText().trim().isEmpty());
	}

	static void stateChanged(EventController c, ChangeEvent e) {
		// SpinnerNumberModel built from ints holds Integer values, so the cast holds.
		c.farm = (Integer) c.farmSpinner.getValue();
	}

	static void onDesktopKind(EventController c, ActionEvent e) {
		c.kind = 0;
	}

	static void onApplicationKind(EventController c, ActionEvent e) {
		c.kind = 1;
	}

	static void onTerminalKind(EventController c, ActionEvent e) {
		c.kind = 3;
	}

	// saves the new connection's file and shows it in the tree
	static void onAction(EventController c, ActionEvent e) {
		Connection connection = new Connection();
		connection.name = c.nameField.getText().trim();
		connection.server = c.serverField.getText().trim();
		connection.farm = c.farm;
		connection.kind = c.kind;
		FolderNode folder = c.main.selectedFolder();
		// With no folder selected the connection goes to folder 0.
		connection.folder = folder == null ? 0 : folder.getId();
		// The file name is the trimmed name plus ".conn", so "Office" gives "Office.conn".
		connection.fileName = connection.name + ConnectionBuilder.CONNECTION_SUFFIX;
		c.main.getModel().getConnections().add(connection);
		// The save happens before the dialog closes.
		Main.save(c.main);
		c.dispose();
	}

	/**
	 * Cancel discards everything that was entered.
	 */
	static void handleAction(EventController c, ActionEvent e) {
		c.dispose();
	}
}
