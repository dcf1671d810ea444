/** The keyboard layouts there are. */
public class MenuOptions {

	/**
	 * Order matters: the settings store a layout as its index here.
	 */
	public static final MenuEntry[] entries = { new MenuEntry("English (US)", "us"), new MenuEntry("Deutsch", "de") };
}
