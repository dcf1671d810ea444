import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a layout file: counts are two bytes, values four, texts UTF-8 bytes. */
public class BinaryReader {

	private final DataInputStream in;

	public BinaryReader(InputStream stream) {
		in = new DataInputStream(stream);
	}

	public int readCount() throws IOException {
		// Unsigned, so a count runs from 0 to 65535 and is never negative.
		return in.readUnsignedShort();
	}

	public int readValue() throws IOException {
		// Big-endian signed four bytes.
		return in.readInt();
	}

	public byte readByte() throws IOException {
		return in.readByte();
	}

	public String readText(int length) throws IOException {
		// If the stream ends early, this gives a shorter string, not an error.
		return new String(in.readNBytes(length), StandardCharsets.UTF_8);
	}

	// an entry is a count and that many bytes
	public void skipEntry() throws IOException {
		// skipNBytes throws EOFException when the stream ends before the entry does.
		in.skipNBytes(readCount());
	}
}
