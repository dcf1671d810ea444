/** One connection of the tree, read from its own file. */
public class Connection {

	String name = "";
	String server = "";
	String fileName = "";
	int farm;
	int kind;
	int folder;
	/**
	 * Only state is private. The other fields are set directly by the dialogs and the file reader.
	 */
	private int state;

	public int getKind() {
		return kind;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public String toString() {
		// The tree shows a connection by its name.
		return name;
	}
}
