/** Shows a message; an empty one ends it. */
public interface TextSink {

	/**
	 * Callers end the current message by passing an empty string.
	 */
	void showMessage(String text);
}
