/** Data that a BaseStorage keeps. */
public interface SaveDataHandle {

	int getFileType();

	/**
	 * Implementations get the stored length to check before reading.
	 */
	void readFrom(ByteBuffer buffer, int length);

	void writeTo(ByteBuffer buffer);
}
