/*
 * Serves as a JTree's editor for FolderNode items by showing a label with an icon and placing an
 * EditorTextField over the label's text. startEditing needs editingNode to be set already, and
 * getTreeCellEditorComponent is what records it. Pressing Enter in the field reaches
 * actionPerformed, and stopCellEditing then checks the name. A valid name is written to the node,
 * copied by id into the model's folder tree, and the whole model is saved through
 * ConnectionBuilder. After that the listeners are told and removeEditor takes the editing state
 * down. When Main.controlFlag is set, several null and type checks are skipped, and the loops
 * return after their first pass.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

public class TreeNodeEditor extends JLabel implements TreeCellEditor, ActionListener {

	protected JTree tree = null;
	/**
	 * Receives finishEditing and selectNode calls and is the parent of the warning dialog.
	 */
	private Main app = null;

	/**
	 * Exists only while an edit is open, and removeEditor sets it back to null.
	 */
	protected EditorTextField editorField = null;

	/**
	 * Renamed in place by the commit steps and cleared by removeEditor.
	 */
	protected FolderNode editingNode = null;

	/**
	 * Row that startEditing passes to getPathForRow; isCellEditable sets it to -1 before every
	 * start.
	 */
	protected int editingRow = -1;

	/**
	 * Raw Vector of CellEditorListener objects, told in the order they were added.
	 */
	protected Vector listeners = null;

	// Searches the tree for the node with the edited node's id and copies the new name to it
	private boolean containsMatchingNode(ArrayList<FolderNode> nodeList) {
		boolean flag = Main.controlFlag;
		// Searches depth-first and stops at the first id match. With folder A (id 1) holding child
		// B (id 4) and id 4 being edited, A fails, the search goes into A's children, and B gets
		// the name. If ids repeat, only the first one found is updated, and an empty list returns
		// false.
		for (FolderNode node : nodeList) {
			if (flag)
				return (editingNode.getId() & 1) != 0;

			if (editingNode.getId() == node.getId()) {
				node.setName(editingNode.getName());
				return true;
			}

			if (!node.getChildren().isEmpty()
					&& containsMatchingNode(node.getChildren()))
				return true;
		}
		return false;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Commits or resets through stopCellEditing, then ends the tree's own edit.
		stopCellEditing();
		tree.stopEditing();
	}

	@Override
	public void addCellEditorListener(CellEditorListener l) {
		listeners.addElement(l);
	}

	@Override
	public void cancelCellEditing() {
		boolean flag = Main.controlFlag;
		ChangeEvent event = new ChangeEvent(this);

		// With no listeners the loop is skipped and removeEditor runs.
		for (int i = 0; i < listeners.size(); i++) {

			((CellEditorListener) listeners.elementAt(i))
					.editingCanceled(event);

			if (flag)
				return;
		}
		removeEditor();
	}

	@Override
	public void doLayout() {
		boolean flag = Main.controlFlag;
		super.doLayout();

		// Places the field to the right of the icon. With a gap of 4, an icon 16 wide and a label
		// of 200x20, the bounds are (20, 0, 180, 20).
		if (flag || (null != editorField)) {
			int offset = getIconTextGap();
			if (!flag && (getIcon() != null)) {
				offset += getIcon().getIconWidth();
			}
			Dimension size = getSize();
			editorField.setBounds(offset, 0, size.width - offset, size.height);
		}
	}

	@Override
	public Object getCellEditorValue() {
		boolean flag = Main.controlFlag;

		// Writes the trimmed text without validation and returns the node, which can be null.
		if (!flag && null != editingNode && null != editorField) {
			editingNode.setName(editorField.getText().trim());
		}
		return editingNode;
	}

	@Override
	public Component getTreeCellEditorComponent(JTree t, Object value,
			boolean selected, boolean expanded, boolean leaf, int row) {
		boolean flag = Main.controlFlag;

		// Refuses values that are not DefaultMutableTreeNode, or whose user object is not a
		// FolderNode, by returning null.
		if (!flag && !(value instanceof DefaultMutableTreeNode))
			return null;

		Object userObject = ((DefaultMutableTreeNode) value).getUserObject();

		if (!flag && !(userObject instanceof FolderNode))
			return null;

		editingNode = (FolderNode) userObject;

		// The label shows the name plus the suffix in resourceKeys[3], and the icon is a class
		// resource named by resourceKeys[2].
		setText(editingNode.getName() + resourceKeys[3]);

		setIcon(new ImageIcon(getClass().getResource(resourceKeys[2])));
		setFont(t.getFont());

		return this;
	}

	@Override
	public boolean isCellEditable(EventObject event) {
		// Accepts every event and also starts editing as a side effect.
		editingRow = -1;
		startEditing();
		return true;
	}

	// Rejects empty names and names containing characters not allowed in file names
	private boolean isValidName() {
		boolean flag = Main.controlFlag;

		if (!flag && null == editorField) {
			return false;
		}

		String text = editorField.getText();

		if (!flag) {
			if (null == text) {
				return false;
			}
			// Trimming makes a name of only spaces count as empty.
			text = editorField.getText().trim();
		}

		char[] chars = text.toCharArray();

		if (!flag && chars.length == 0) {
			return false;
		}

		for (char c : chars) {
			if (flag)
				return (c & 1) != 0;

			// Checks for the nine characters that file names may not hold. "a b" passes, while
			// "a/b" stops at '/' and shows a warning built from resourceKeys[0] and
			// resourceKeys[1].
			if (c == '\\' || c == '/' || c == ':' || c == '*' || c == '?'
					|| c == '"' || c == '<' || c == '>' || c == '|') {
				JOptionPane.showMessageDialog(app, Main.messages
						.getString(resourceKeys[0]), Main.messages
						.getString(resourceKeys[1]),
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		return true;
	}

	@Override
	public void removeCellEditorListener(CellEditorListener l) {
		listeners.removeElement(l);
	}

	protected void removeEditor() {
		// Always runs first, even when there is no field to remove.
		app.finishEditing();
		if (!Main.controlFlag) {
			if (null == editorField)
				return;
			// Selects the node again by id before the field is taken away, and the tree is left
			// not editable at the end.
			app.selectNode(editingNode.getId());
			remove(editorField);
		}
		editorField.setVisible(false);
		editorField = null;
		editingNode = null;
		tree.setEditable(false);
	}

	@Override
	public boolean shouldSelectCell(EventObject event) {
		return true;
	}

	@Override
	public boolean stopCellEditing() {
		boolean flag = Main.controlFlag;

		// On an invalid name the field is reset to the stored name, and the edit still ends, so
		// every path returns true.
		if (flag || null != editingNode) {
			if (!flag && isValidName()) {
				String text = editorField.getText().trim();
				editingNode.setName(text);

				// Copies the new name into the model's own folder tree before saving, so the saved
				// data carries it.
				containsMatchingNode(app.getModel().getFolders());

				ConnectionBuilder builder = new ConnectionBuilder();
				builder.save(app.getModel(), builder.getTarget(Main.dataPath));
			} else if (null != editorField) {
				editorField.setText(editingNode.getName());
			}
		}

		ChangeEvent event = new ChangeEvent(this);

		for (int i = 0; i < listeners.size(); i++) {
			((CellEditorListener) listeners.elementAt(i))
					.editingStopped(event);

			if (flag)
				return true;
		}

		removeEditor();

		return true;
	}

	public TreeNodeEditor(JTree t, Main app) {
		this.tree = t;
		this.app = app;
		listeners = new Vector();
	}

	public void startEditing() {
		if (!Main.controlFlag && null == editingNode) {
			return;
		}

		String name = editingNode.getName();
		editorField = new EditorTextField();
		editorField.setMaxLength(259);
		// The field opens with the whole current name selected, so typing replaces it.
		editorField.setText(name);
		editorField.addActionListener(this);
		editorField.setFont(tree.getFont());
		editorField.selectAll();
		add(editorField);
		// Revalidating lets doLayout place the new field over the label text.
		revalidate();
		TreePath treePath = tree.getPathForRow(editingRow);

		tree.startEditingAtPath(treePath);
		editorField.requestFocus();
	}

	/**
	 * Holds, in order, the message key, the title key, the icon path and the label suffix.
	 */
	private static final String[] resourceKeys;

	// Decodes the XOR-encoded resource keys
	static {
		// Decodes each of the four literals with the same cycle of five keys picked by j % 5. The
		// do-while runs at least once, and none of these literals is empty.
		String[] tempArray = new String[4];
		int i = 0;

		int j;
		int len;
		char[] strChars;
		String strKey;

		strChars = ".W\005\010~9\034\002\007e=^\002\015".toCharArray();
		len = strChars.length;
		j = 0;
		do {
			int key;
			switch (j % 5) {
			case 0:
				key = 92;
				break;
			case 1:
				key = 50;
				break;
			case 2:
				key = 107;
				break;
			case 3:
				key = 105;
				break;
			default:
				key = 19;
				break;
			}
			strChars[j] = (char) (strChars[j] ^ key);
			j++;
		} while (j < len);

		strKey = new String(strChars).intern();
		tempArray[i] = strKey;

		i = 1;

		strChars = ".W\005\010~9\034\037\000g0W".toCharArray();
		len = strChars.length;
		j = 0;
		do {
			int key;
			switch (j % 5) {
			case 0:
				key = 92;
				break;
			case 1:
				key = 50;
				break;
			case 2:
				key = 107;
				break;
			case 3:
				key = 105;
				break;
			default:
				key = 19;
				break;
			}
			strChars[j] = (char) (strChars[j] ^ key);
			j++;
		} while (j < len);

		strKey = new String(strChars).intern();
		tempArray[i] = strKey;

		i = 2;

		strChars = "sT\004\005w9@E\031};".toCharArray();
		len = strChars.length;
		j = 0;
		do {
			int key;
			switch (j % 5) {
			case 0:
				key = 92;
				break;
			case 1:
				key = 50;
				break;
			case 2:
				key = 107;
				break;
			case 3:
				key = 105;
				break;
			default:
				key = 19;
				break;
			}
			strChars[j] = (char) (strChars[j] ^ key);
			j++;
		} while (j < len);

		strKey = new String(strChars).intern();
		tempArray[i] = strKey;

		i = 3;

		strChars = "|".toCharArray();
		len = strChars.length;
		j = 0;
		do {
			int key;
			switch (j % 5) {
			case 0:
				key = 92;
				break;
			case 1:
				key = 50;
				break;
			case 2:
				key = 107;
				break;
			case 3:
				key = 105;
				break;
			default:
				key = 19;
				break;
			}
			strChars[j] = (char) (strChars[j] ^ key);
			j++;
		} while (j < len);

		strKey = new String(strChars).intern();
		tempArray[i] = strKey;

		resourceKeys = tempArray;
	}
}
