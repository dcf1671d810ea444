/*
 * Pairs a node's full root-to-node TreePath with a row index, both set at construction for the
 * given Main.
 */
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TreeRowSelection {

	public TreePath path;
	public int row;

	final Main owner;
	public TreeRowSelection(Main w,DefaultMutableTreeNode node, int r) {
		owner = w;
		path = new TreePath(node.getPath());
		row = r;
	}
}
