/** One key's label. */
public class Item {

	/**
	 * The text a key shows. relabelKeys passes it to the key buttons.
	 */
	public String name;
}
