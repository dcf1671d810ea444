/** The session backend: the Java client or the native one. */
public abstract class BuildFlags {

	/**
	 * These four statics belong to the class, so every backend instance shares them.
	 */
	public static int flag;
	public static int mode;
	public static int value;
	public static boolean launched;

	public abstract int getMode();

	/**
	 * ControllerView's about box shows this version and getClientType.
	 */
	public abstract String getClientVersion();

	/**
	 * ActionForm calls this with the server text, CommandForm calls installBasicClient with the
	 * folder text, and DialogController calls cleanBasicClientOnRestart; each shows done or failed
	 * from the result.
	 */
	public abstract boolean installFullClient(String serverName);

	public abstract boolean installBasicClient(String baseFolder);

	public abstract boolean cleanBasicClientOnRestart();

	/**
	 * Reports success as a boolean rather than by throwing.
	 */
	public abstract boolean startSession(String serverName, String userName);

	/**
	 * ControllerView shows this and isAnyNativeDesktopSessions in the status line as 1 or 0.
	 */
	public abstract boolean isAnySession();

	public abstract boolean isFarmSessions(int farmIdx);

	public abstract boolean disconnectAllSessions();

	public abstract boolean logoffAllSessions();

	public abstract String getUserFolder();

	public abstract int getDesktopState(int idx);

	public abstract boolean logOffFarmSessions(int farmIdx);

	public abstract boolean disconnectFarmSessions(int farmIdx);

	public abstract boolean isAnyNativeDesktopSessions();

	public abstract int getState();

	public abstract void setState(int state);

	public abstract ClientKind getClientType();
}
