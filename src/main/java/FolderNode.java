/*
 * A tree node with a fixed id, a mutable name, a parent link and a list of children. DocumentModel
 * adds, moves and reads these nodes and keeps the parent link in step with the children lists.
 */
import java.util.ArrayList;

/** A folder of the connection tree. */
public class FolderNode {

	private final int id;
	private String name;
	FolderNode parent;
	boolean locked;
	private final ArrayList<FolderNode> children = new ArrayList<>();

	public FolderNode(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * Returns the live list, which DocumentModel edits directly.
	 */
	public ArrayList<FolderNode> getChildren() {
		return children;
	}

	@Override
	public String toString() {
		return name;
	}
}
