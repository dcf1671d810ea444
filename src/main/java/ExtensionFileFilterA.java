/*
 * Accepts file names that end in a fixed suffix. The static initializer rebuilds the suffix once,
 * at class load, and accept then compares it against the lowercased name.
 */
import java.io.File;
import java.io.FilenameFilter;

class ExtensionFileFilterA implements FilenameFilter {
	final Main owner;ExtensionFileFilterA(Main w){owner = w;}

	private static final String suffix;

	static {
		// xor-decode the stored suffix with a five-value rolling key
		final char[] chars = "(;?P+".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key depends only on i % 5, so the keys repeat every five chars; this string has
			// five chars, so each key is used once.
			switch (i % 5) {
			case 0:
				key = 6;
				break;
			case 1:
				key = 88;
				break;
			case 2:
				key = 80;
				break;
			case 3:
				key = 62;
				break;
			default:
				key = 69;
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
