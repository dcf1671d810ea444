/** Writes the program's messages and errors to the console. */
public class ErrorReporter {

	public static void report(int level, String message) {
		// Errors go to standard error and log lines to standard output, both prefixed by their
		// level.
		System.err.println("(" + level + ") " + message);
	}

	public static void log(int level, String message) {
		System.out.println("(" + level + ") " + message);
	}
}
