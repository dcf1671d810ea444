/** The on-screen keyboard's modifiers: latched and locked flags, and the level the keys show. */
public class ModifierState {

	private static boolean selected;
	private static boolean active;
	private static boolean hidden;
	private static boolean running;
	private static boolean frozen;
	private static boolean readOnly;
	private static boolean muted;
	private static boolean dirty;
	private static boolean visible;
	private static boolean enabled;
	private static boolean locked;
	private static boolean paused;
	/** 4 shift, 2 caps lock, 1 alt gr. */
	private static int level;

	// caps lock
	public static boolean isSelected() {
		return selected;
	}

	public static void setSelected(boolean value) {
		selected = value;
	}

	public static void setActive(boolean value) {
		active = value;
	}

	// ctrl, latched and locked
	public static boolean isHidden() {
		return hidden;
	}

	public static void setHidden(boolean value) {
		hidden = value;
	}

	public static boolean isRunning() {
		return running;
	}

	public static void setRunning(boolean value) {
		running = value;
	}

	// alt gr, latched and locked
	public static boolean isFrozen() {
		return frozen;
	}

	public static void setFrozen(boolean value) {
		frozen = value;
	}

	public static boolean isReadOnly() {
		return readOnly;
	}

	public static void setReadOnly(boolean value) {
		readOnly = value;
	}

	// alt, latched and locked
	public static boolean isMuted() {
		return muted;
	}

	public static void setMuted(boolean value) {
		muted = value;
	}

	public static boolean isDirty() {
		return dirty;
	}

	public static void setDirty(boolean value) {
		dirty = value;
	}

	// windows, latched and locked
	public static boolean isVisible() {
		return visible;
	}

	public static void setVisible(boolean value) {
		visible = value;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean value) {
		enabled = value;
	}

	// shift, latched and locked
	public static boolean isLocked() {
		return locked;
	}

	public static void setLocked(boolean value) {
		locked = value;
	}

	public static boolean isPaused() {
		return paused;
	}

	public static void setPaused(boolean value) {
		paused = value;
	}

	public static int getLevel() {
		return level;
	}

	public static void setLevel(int value) {
		level = value;
	}
}
