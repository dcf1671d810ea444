/** Keeps a SaveDataHandle's data in a file. */
public abstract class BaseStorage {

	/**
	 * Subclasses pick the file and its format. Each call gets the handle to fill or to write.
	 */
	public abstract void load(SaveDataHandle data);

	public abstract void save(SaveDataHandle data);
}
