import java.util.ArrayList;

/** The labels of a block's keys, row by row, for one level. */
public class ItemLayout {

	public final int id;
	/**
	 * Starts empty; rows are added after construction.
	 */
	public final ArrayList<ArrayList<Item>> rows = new ArrayList<>();

	public ItemLayout(int id) {
		this.id = id;
	}
}
