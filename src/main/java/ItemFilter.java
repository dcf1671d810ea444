import java.util.ArrayList;

/** Keeps the layouts whose id is listed. */
public class ItemFilter {

	public ArrayList<Integer> ids;
	public ArrayList<ItemLayout> items;

	public ArrayList<ItemLayout> filterItems() {
		ArrayList<ItemLayout> kept = new ArrayList<>();
		for (ItemLayout layout : items) {
			// The kept layouts stay in their order in items. ids only decides which ones are kept.
			if (ids.contains(layout.id)) {
				kept.add(layout);
			}
		}
		return kept;
	}
}
