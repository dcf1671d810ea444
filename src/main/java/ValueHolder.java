/**
 * Mutable string box, empty by default; set copies another holder's current value.
 */
public class ValueHolder {

	private String value;

	public ValueHolder() {
		this("");
	}

	public ValueHolder(String value) {
		this.value = value;
	}

	public void set(ValueHolder other) {
		value = other.value;
	}

	@Override
	public String toString() {
		return value;
	}
}
