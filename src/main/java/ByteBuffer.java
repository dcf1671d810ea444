/*
 * Appends bytes at the length mark and reads them back from a separate position, both starting at
 * zero. Ints take four bytes, high byte first; booleans take one byte.
 */
import java.util.Arrays;

/** A growing byte array, written and read in order. */
public class ByteBuffer {

	private byte[] bytes;
	private int length;
	private int position;

	public ByteBuffer() {
		// Starts with room for 16 bytes, but length is reset so the buffer counts as empty.
		this(new byte[16]);
		length = 0;
	}

	public ByteBuffer(byte[] bytes) {
		this.bytes = bytes;
		// A wrapped array counts as fully written, ready to be read from the start.
		length = bytes.length;
	}

	/**
	 * Returns the backing array itself, which may be longer than getLength.
	 */
	public byte[] getBytes() {
		return bytes;
	}

	public int getLength() {
		return length;
	}

	public void writeInt(int value) {
		for (int shift = 24; shift >= 0; shift -= 8) {
			writeByte(value >> shift);
		}
	}

	public void writeBoolean(boolean value) {
		writeByte(value ? 1 : 0);
	}

	private void writeByte(int value) {
		if (length == bytes.length) {
			// The array doubles when full, for example from 16 to 32 bytes on the seventeenth
			// write.
			bytes = Arrays.copyOf(bytes, length * 2);
		}
		bytes[length++] = (byte) value;
	}

	public int readInt() {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			// The mask stops sign extension, so bytes 00 00 01 FF give 511 rather than a negative
			// value.
			value = value << 8 | bytes[position++] & 255;
		}
		return value;
	}

	public boolean readBoolean() {
		// Any non-zero byte reads as true.
		return bytes[position++] != 0;
	}
}
