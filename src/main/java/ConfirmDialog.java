/*
 * Shows the given name and second value in text fields, next to a checkbox. OK or Enter copies
 * both fields and the box into the public fields and sets confirmed. Cancel only hides the dialog.
 * The caller reads the public fields once a modal setVisible returns.
 */
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** Asks for two values: a name and, with the box checked, a second one. */
public class ConfirmDialog extends EscapeCloseDialog implements ActionListener {

	/**
	 * Set true only by onEnterKey; handleClosing sets it false.
	 */
	public boolean confirmed;
	public boolean checked;
	/**
	 * Holds the value passed in until OK copies the edited text over it, so after Cancel it still
	 * has the original.
	 */
	public String first;
	public String second;

	private final JTextField firstField;
	private final JTextField secondField;
	private final JCheckBox box = new JCheckBox(Main.resources.getString("folder.add"));
	private final JButton okButton = new JButton(Main.resources.getString("ok"));

	public ConfirmDialog(Frame parent, boolean modal, String first, String second) {
		super(parent, Main.resources.getString("folder.edit"), modal);
		this.first = first;
		this.second = second;
		firstField = new JTextField(first, 20);
		secondField = new JTextField(second, 20);
		// Two columns: the label and field share a row, then the checkbox and second field, then
		// OK and Cancel.
		getContentPane().setLayout(new GridLayout(0, 2, 4, 4));
		add(new JLabel(Main.resources.getString("folder.name")));
		add(firstField);
		add(box);
		add(secondField);
		JButton cancelButton = new JButton(Main.resources.getString("cancel"));
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		add(okButton);
		add(cancelButton);
		addWindowListener(new ConfirmDialogCloseListener(this));
		addWindowListener(new DialogActionsCloseListener(this));
		pack();
		setLocationRelativeTo(parent);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Any source other than OK is treated as Cancel.
		if (e.getSource() == okButton) {
			onEnterKey(null);
		} else {
			// Hides without copying the fields or touching confirmed.
			setVisible(false);
		}
	}

	@Override
	void onEnterKey(KeyEvent evt) {
		confirmed = true;
		first = firstField.getText();
		second = secondField.getText();
		checked = box.isSelected();
		// Hiding returns control to a caller blocked on a modal setVisible.
		setVisible(false);
	}

	static void handleClosing(ConfirmDialog dialog, WindowEvent e) {
		dialog.confirmed = false;
	}
}
