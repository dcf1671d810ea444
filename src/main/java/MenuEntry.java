/** A keyboard layout: its name and its file under /layouts. */
public class MenuEntry {

	public final String name;
	public final String fileName;

	public MenuEntry(String name, String fileName) {
		this.name = name;
		this.fileName = fileName;
	}

	/**
	 * Combo boxes show this, so the name is what users see.
	 */
	@Override
	public String toString() {
		return name;
	}
}
