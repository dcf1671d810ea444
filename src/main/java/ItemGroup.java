import java.util.ArrayList;

/** A block of keys: its rows of keys and the layouts that label them. */
public class ItemGroup {

	public int id;
	/**
	 * The block's buttons, one list per row.
	 */
	public ArrayList<ArrayList<KeyButton>> layouts;
	public ArrayList<ItemLayout> visibleItems;
}
