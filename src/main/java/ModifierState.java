/** The on-screen keyboard's modifiers: latched and locked flags, and the level the keys show. */
public class ModifierState {

	/**
	 * All state is static, so every keyboard window in the program shares one set of modifiers.
	 */
	private static boolean capsLocked;
	private static boolean capsActive;
	/**
	 * Each modifier keeps its latched and locked flags separately; no setter changes the other
	 * flag of a pair.
	 */
	private static boolean ctrlLatched;
	private static boolean ctrlLocked;
	private static boolean altGrLatched;
	private static boolean altGrLocked;
	private static boolean altLatched;
	private static boolean altLocked;
	private static boolean winLatched;
	private static boolean winLocked;
	private static boolean shiftLatched;
	private static boolean shiftLocked;
	/** 4 shift, 2 caps lock, 1 alt gr. */
	private static int level;

	// caps lock
	public static boolean isCapsLocked() {
		return capsLocked;
	}

	/**
	 * Setters here only store the flag; level is not recomputed from any of them.
	 */
	public static void setCapsLocked(boolean value) {
		capsLocked = value;
	}

	public static void setCapsActive(boolean value) {
		capsActive = value;
	}

	// ctrl, latched and locked
	public static boolean isCtrlLatched() {
		return ctrlLatched;
	}

	/**
	 * Like every setter in this class, it stores the value without repainting any key.
	 */
	public static void setCtrlLatched(boolean value) {
		ctrlLatched = value;
	}

	public static boolean isCtrlLocked() {
		return ctrlLocked;
	}

	public static void setCtrlLocked(boolean value) {
		ctrlLocked = value;
	}

	// alt gr, latched and locked
	public static boolean isAltGrLatched() {
		return altGrLatched;
	}

	public static void setAltGrLatched(boolean value) {
		altGrLatched = value;
	}

	public static boolean isAltGrLocked() {
		return altGrLocked;
	}

	public static void setAltGrLocked(boolean value) {
		altGrLocked = value;
	}

	// alt, latched and locked
	public static boolean isAltLatched() {
		return altLatched;
	}

	public static void setAltLatched(boolean value) {
		altLatched = value;
	}

	public static boolean isAltLocked() {
		return altLocked;
	}

	public static void setAltLocked(boolean value) {
		altLocked = value;
	}

	// windows, latched and locked
	public static boolean isWinLatched() {
		return winLatched;
	}

	public static void setWinLatched(boolean value) {
		winLatched = value;
	}

	public static boolean isWinLocked() {
		return winLocked;
	}

	public static void setWinLocked(boolean value) {
		winLocked = value;
	}

	// shift, latched and locked
	public static boolean isShiftLatched() {
		return shiftLatched;
	}

	public static void setShiftLatched(boolean value) {
		shiftLatched = value;
	}

	public static boolean isShiftLocked() {
		return shiftLocked;
	}

	public static void setShiftLocked(boolean value) {
		shiftLocked = value;
	}

	/**
	 * Read as a sum of the bits in the comment above; for example shift with alt gr is 4 + 1 = 5.
	 */
	public static int getLevel() {
		return level;
	}

	public static void setLevel(int value) {
		// Stored as given, with no check that it stays within the sums of those bits, 0 to 7.
		level = value;
	}
}
