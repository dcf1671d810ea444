/*
 * Holds the program's four settings and the modal dialog that edits them, and stores them through
 * a SaveFileManager as a record of file type 1. The constructor loads the saved values and applies
 * them at once. Opening the dialog copies the values into the controls, Save copies them back,
 * writes and applies them, and Reset clears them once the storage confirms. Clicking the file line
 * reloads from storage.
 */
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** The settings and their dialog: keyboard layout, fit session to window, logging and trace. */
public class SettingsController extends EscapeCloseDialog implements SaveDataHandle {

	final Main main;
	final SaveFileManager storage = new SaveFileManager();
	int layout;
	boolean fit;
	boolean logging;
	boolean trace;
	final SelectionPanel layoutPanel = new SelectionPanel();
	final JCheckBox fitBox = new JCheckBox(Main.resources.getString("settings.fit"));
	final JCheckBox loggingBox = new JCheckBox(Main.resources.getString("settings.logging"));
	final JCheckBox traceBox = new JCheckBox(Main.resources.getString("settings.trace"));
	final JLabel fileLine = new JLabel(Main.resources.getString("settings.file"));

	public SettingsController(Main main) {
		super(main, Main.resources.getString("settings.title"), true);
		this.main = main;
		getContentPane().setLayout(new GridLayout(0, 1));
		add(layoutPanel);
		add(fitBox);
		add(loggingBox);
		add(traceBox);
		fileLine.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		fileLine.addMouseListener(new ClickForwarder(this));
		add(fileLine);
		JPanel buttons = new JPanel();
		buttons.add(MainPanel.button("settings.save", new SettingsActionForwarder(this), null));
		buttons.add(MainPanel.button("settings.reset", new SettingsCommandForwarder(this), null));
		buttons.add(MainPanel.button("settings.close", new SettingsActionListener(this), null));
		add(buttons);
		pack();
		setLocationRelativeTo(main);
		storage.load(this);
		// Applies the loaded values at startup, before the dialog is ever opened.
		apply();
	}

	@Override
	public int getFileType() {
		return 1;
	}

	@Override
	public void readFrom(ByteBuffer buffer, int length) {
		// A record shorter than 7 is reported and skipped, so the fields keep their previous
		// values, which are 0 and false on first load.
		if (length < 7) {
			ErrorReporter.report(7, Main.messages.getString("settings.unreadable"));
			return;
		}
		// Read in the same order as writeTo writes, int first and then the three flags.
		layout = buffer.readInt();
		fit = buffer.readBoolean();
		logging = buffer.readBoolean();
		trace = buffer.readBoolean();
	}

	@Override
	public void writeTo(ByteBuffer buffer) {
		buffer.writeInt(layout);
		buffer.writeBoolean(fit);
		buffer.writeBoolean(logging);
		buffer.writeBoolean(trace);
	}

	// shows the values in the dialog
	void showValues() {
		layoutPanel.select(layout);
		fitBox.setSelected(fit);
		loggingBox.setSelected(logging);
		traceBox.setSelected(trace);
	}

	// applies the values to the logger and the open sessions
	void apply() {
		main.logger.setLoggingEnabled(logging);
		main.logger.setTraceEnabled(trace);
		// Every open session window is updated; the cast holds because openSession puts each
		// surface in a JFrame.
		for (DragSurface surface : main.surfaces) {
			Main.updateFrame((JFrame) SwingUtilities.getWindowAncestor(surface), surface);
		}
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			// The controls are refilled on each opening, so edits left behind by Close without
			// Save don't show again.
			showValues();
		}
		super.setVisible(visible);
	}

	static void onSettingsAction(SettingsController c, ActionEvent e) {
		// The layout comes from the panel's selected index.
		c.layout = c.layoutPanel.selected;
		c.fit = c.fitBox.isSelected();
		c.logging = c.loggingBox.isSelected();
		c.trace = c.traceBox.isSelected();
		// Written before being applied, so the stored values match what is in use.
		c.storage.save(c);
		c.apply();
	}

	static void onAction(SettingsController c, ActionEvent e) {
		c.setVisible(false);
	}

	static void onSettingsCommand(SettingsController c, ActionEvent e) {
		if (c.storage.confirmDelete()) {
			// Reset values are shown and applied but not saved.
			c.layout = 0;
			c.fit = false;
			c.logging = false;
			c.trace = false;
			c.showValues();
			c.apply();
		}
	}

	static void handleClick(SettingsController c, MouseEvent e) {
		// Reloads into the fields and the controls only; they take effect on the next Save, which
		// applies them.
		c.storage.load(c);
		c.showValues();
	}
}
