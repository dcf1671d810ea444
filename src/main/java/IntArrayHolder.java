/**
 * An attribute holding an int array by reference, without copying it; after clearValues, getValues
 * returns null.
 */
public class IntArrayHolder extends AbstractAttribute {

	private int[] values;

	public IntArrayHolder(int[] values) {
		super();
		this.values = values;
	}

	public void clearValues() {
		this.values = null;
	}

	public int[] getValues() {
		return values;
	}

}
