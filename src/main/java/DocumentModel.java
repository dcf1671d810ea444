/*
 * Holds the top-level folders, with subfolders nested in their children lists, and a flat list of
 * connections that point to their folder by id. selected is the folder that rename and
 * addSubfolder act on. readFolders builds the tree from the properties that ConnectionBuilder.save
 * writes.
 */
import java.util.ArrayList;
import java.util.Properties;
import java.util.TreeMap;

/** The folders and connections of the data folder. */
public class DocumentModel implements ItemSource {

	private final ArrayList<FolderNode> folders = new ArrayList<>();
	private final ArrayList<Connection> connections = new ArrayList<>();
	/**
	 * Must be set before rename or addSubfolder, which dereference it.
	 */
	FolderNode selected;

	public ArrayList<FolderNode> getFolders() {
		return folders;
	}

	/**
	 * Returns the same list as getFolders.
	 */
	@Override
	public ArrayList<FolderNode> getItems() {
		return folders;
	}

	public ArrayList<Connection> getConnections() {
		return connections;
	}

	public void rename(String name) {
		selected.setName(name);
	}

	public void addSubfolder(String name) {
		// The new id is one above the highest id in the whole tree: ids 1, 2 and 5 give 6, and an
		// empty tree gives 1.
		int id = 0;
		for (FolderNode f : allFolders()) {
			id = Math.max(id, f.getId());
		}
		FolderNode folder = new FolderNode(id + 1, name);
		folder.parent = selected;
		selected.getChildren().add(folder);
	}

	// puts a folder or a connection under the target folder
	void move(Object item, FolderNode target) {
		if (item instanceof Connection) {
			((Connection) item).folder = target.getId();
			return;
		}
		FolderNode folder = (FolderNode) item;
		(folder.parent == null ? folders : folder.parent.getChildren()).remove(folder);
		folder.parent = target;
		target.getChildren().add(folder);
	}

	ArrayList<FolderNode> allFolders() {
		ArrayList<FolderNode> all = new ArrayList<>(folders);
		// The list grows while it is walked and size is checked on each pass, so every level of
		// subfolders is reached, breadth first.
		for (int i = 0; i < all.size(); i++) {
			all.addAll(all.get(i).getChildren());
		}
		return all;
	}

	void readFolders(Properties p) {
		// A TreeMap visits folders by ascending id, so siblings end up in id order.
		TreeMap<Integer, FolderNode> byId = new TreeMap<>();
		for (String key : p.stringPropertyNames()) {
			if (key.endsWith(".name")) {
				// Drops the five characters of ".name", so "12.name" gives id 12.
				int id = Integer.parseInt(key.substring(0, key.length() - 5));
				FolderNode folder = new FolderNode(id, p.getProperty(key));
				folder.locked = Boolean.parseBoolean(p.getProperty(id + ".locked"));
				byId.put(id, folder);
			}
		}
		for (FolderNode folder : byId.values()) {
			// A missing parent reads as 0. A parent id that names no folder maps to null, and the
			// folder becomes top-level.
			folder.parent = byId.get(Integer.parseInt(p.getProperty(folder.getId() + ".parent", "0")));
			(folder.parent == null ? folders : folder.parent.getChildren()).add(folder);
		}
	}
}
