/*
 * A dialog for picking a FolderNode from a tree built from an ItemSource, with a given current
 * item and its whole subtree left out. The constructor builds the widgets, then populateTree fills
 * the model and expands the nodes that have children. OK, or a double-click on a row, stores the
 * choice in selectedItem and sets confirmed; Cancel clears confirmed; both hide the dialog. A
 * caller reads the two public fields after a modal setVisible(true) returns. The listener classes
 * reach the private handlers through the static dispatch methods.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ItemTreeDialog extends JDialog
{
	/**
	 * Null after OK when nothing, the root or a locked item was selected.
	 */
	public FolderNode selectedItem;
	/**
	 * Stays false when the window is closed without pressing OK.
	 */
	public boolean confirmed;

	private ItemSource source;
	private FolderNode currentItem;

	private JButton cancelButton;
	private JButton okButton;
	private JScrollPane scrollPane;
	private JTree tree;

	public ItemTreeDialog(Frame parent, boolean modal, ItemSource source, FolderNode currentItem)
	{
		super(parent, modal);
		this.source = source;
		this.currentItem = currentItem;

		confirmed = false;

		initComponents();
		populateTree();
	}

	public void populateTree()
	{
		final boolean flowFlag = Main.flowFlag;
		// The root holds a localized label string, not a FolderNode, so selecting it yields no
		// item.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(Main.resources.getString(STRINGS[0]));
		try
		{

			for (FolderNode item : source.getItems())
			{
				if (flowFlag)
				{
					tree.updateUI();
					return;
				}

				// the current item and its subtree are left out
				if (currentItem == null || item.getId() != currentItem.getId())
				{
					DefaultMutableTreeNode node = new DefaultMutableTreeNode(item);
					root.add(node);

					// addChildNodes recurses through the item's descendants, applying the same
					// exclusion rule at every depth.
					if (item.getChildren().size() > 0)
						addChildNodes(node, item);
				}
			}

			DefaultTreeModel model = new DefaultTreeModel(root);
			tree.setModel(model);

			// getNextNode walks the tree in preorder, so each added node is visited once; the
			// expansion comes after setModel because expandPath works on the tree's current model.
			DefaultMutableTreeNode nextNode = root.getNextNode();
			while (nextNode != null)
			{
				FolderNode item = (FolderNode)nextNode.getUserObject();
				if (!item.getChildren().isEmpty())
				{
					TreePath path = new TreePath(nextNode.getPath());
					tree.expandPath(path);
				}

				nextNode = nextNode.getNextNode();
			}
		}
		catch (Exception ex)
		{
			// the tree keeps whatever was built so far
			tree.setModel(new DefaultTreeModel(root));
		}

		// Row 0 is the root, so the dialog opens with the root selected, and OK without a further
		// choice gives a null selectedItem.
		tree.setSelectionRow(0);
		tree.updateUI();
	}

	/**
	 * Mirrors parent's children under node depth-first, skipping any child whose id matches the
	 * current item, so its descendants never appear.
	 */
	public void addChildNodes(DefaultMutableTreeNode node, FolderNode parent)
	{
		final boolean flowFlag = Main.flowFlag;
		for (FolderNode subitem : parent.getChildren())
		{
			if ((!flowFlag) && ((currentItem == null) || (subitem.getId() != currentItem.getId())))
			{
				DefaultMutableTreeNode child = new DefaultMutableTreeNode(subitem);
				node.add(child);

				if (subitem.getChildren().size() > 0)
					addChildNodes(child, subitem);
			}
			if (flowFlag) break;
		}
	}

	@Override
	public void setVisible(boolean b)
	{
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		// Centres the dialog before each show; for example, a 300x260 dialog on a 1920x1080 screen
		// lands at (810, 410).
		setLocation(screenSize.width / 2 - getWidth() / 2, screenSize.height / 2 - getHeight() / 2);
		super.setVisible(b);
	}

	private void confirmSelection()
	{
		confirmed = true;
		selectedItem = getSelectedItem();
		setVisible(false);
	}

	private void cancelSelection()
	{
		confirmed = false;
		setVisible(false);
	}

	private FolderNode getSelectedItem()
	{
		final boolean flowFlag = Main.flowFlag;
		TreePath selectedPath = tree.getSelectionPath();
		if ((!flowFlag) && (selectedPath == null))
			return null;

		DefaultMutableTreeNode node = (DefaultMutableTreeNode)selectedPath.getLastPathComponent();
		// The root's user object is a String, so this check turns it away.
		if (!(node.getUserObject() instanceof FolderNode))
			return null;

		FolderNode selectedItem = (FolderNode)node.getUserObject();

		// Locked items cannot be chosen and come back as null.
		return (flowFlag)||(!selectedItem.isLocked()) ? selectedItem : null;
	}

	private void initComponents()
	{
		okButton = new JButton();
		cancelButton = new JButton();
		scrollPane = new JScrollPane();
		tree = new JTree();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(Main.resources.getString(STRINGS[1]));

		okButton.setText(Main.resources.getString(STRINGS[2]));
		// The listener objects call the static dispatch methods below, which reach the private
		// handlers.
		okButton.addActionListener(new ItemTreeDialogActionForwarder(this));

		cancelButton.setText(Main.resources.getString(STRINGS[3]));
		cancelButton.addActionListener(new CancelListener(this));

		tree.setAutoscrolls(true);
		tree.setCellRenderer(new FolderTreeCellRenderer());
		tree.addMouseListener(new TreeClickListener(this));
		
		scrollPane.setViewportView(tree);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
					.addComponent(okButton, 0, 0, Short.MAX_VALUE)
					.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 91, Short.MAX_VALUE))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(okButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(cancelButton)))
				.addContainerGap())
		);

		pack();
	}

	private void onOkPressed(ActionEvent evt)
	{
		confirmSelection();
	}

	private void onCancelPressed(ActionEvent evt)
	{
		cancelSelection();
	}

	private void onTreeClicked(MouseEvent evt)
	{
		// Only a double-click over an actual row confirms; clicks on empty space under the rows
		// are ignored.
		if (evt.getClickCount() == 2)
		{
			if ((Main.flowFlag) || (tree.getPathForLocation(evt.getX(), evt.getY()) != null))
				confirmSelection();
		}
	}

	static void dispatchOk(ItemTreeDialog owner, ActionEvent evt)
	{
		owner.onOkPressed(evt);
	}

	static void dispatchCancel(ItemTreeDialog owner, ActionEvent evt)
	{
		owner.onCancelPressed(evt);
	}

	static void dispatchTreeClick(ItemTreeDialog owner, MouseEvent evt)
	{
		owner.onTreeClicked(evt);
	}

	// XOR-decodes an encoded string constant
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 66;
					break;
				case 1:
					key = 61;
					break;
				case 2:
					key = 120;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 33;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * These are keys for Main.resources: index 0 is the root label, 1 the title, 2 the OK text and
	 * 3 the Cancel text.
	 */
	private static final String[] STRINGS =
	{
		decode("6O\035\007\0170R\027\026"),
		decode("/R\016\007\0176T\014\016D"),
		decode("-V"),
		decode("!\134\026\001D.")
	};
}
