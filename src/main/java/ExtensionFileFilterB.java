/*
 * Accepts file names that end in a second fixed suffix. The static initializer builds the suffix
 * once, at class load, from its own stored chars and key sequence, and accept tests the lowercased
 * name.
 */
import java.io.File;
import java.io.FilenameFilter;

class ExtensionFileFilterB implements FilenameFilter {
	final Main owner;ExtensionFileFilterB(Main w){owner = w;}

	private static final String suffix;

	static {
		// xor-decode the stored suffix with a five-value rolling key
		final char[] chars = "E\033Z\023\012".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key is chosen by i % 5; the stored string has five chars, so each of the five
			// keys applies to exactly one char.
			switch (i % 5) {
			case 0:
				key = 107;
				break;
			case 1:
				key = 111;
				break;
			case 2:
				key = 40;
				break;
			case 3:
				key = 118;
				break;
			default:
				key = 111;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		suffix = new String(chars).intern();
	}

	@Override
	public boolean accept(File dir, String name) {
		// Only the name is lowercased, so matching ignores case only when the suffix itself is
		// lowercase.
		return name.toLowerCase().endsWith(suffix);
	}
}
