/*
 * Stand-in for the native session client library, which can't be had here. It keeps the
 * sessions it started, so that its answers follow from the calls it got; its data folder
 * is %APPDATA%/NativeClient.
 */
package Native;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;

public class NativeCode {

	private static final ArrayList<String> sessions = new ArrayList<>();
	private static String basicFolder;
	private int state;

	public int Is2xClientInstalled() {
		return 1;
	}

	public String Get2xClientVersion() {
		return "native stand-in";
	}

	public boolean InstallFullClient(String serverName) {
		try {
			return !serverName.trim().isEmpty() && InetAddress.getByName(serverName.trim()).isLoopbackAddress();
		} catch (Exception e) {
			return false;
		}
	}

	public boolean InstallBasicClient(String baseFolder) {
		File folder = new File(baseFolder);
		boolean installed = folder.isDirectory() || folder.mkdirs();
		if (installed) {
			basicFolder = baseFolder;
		}
		return installed;
	}

	public boolean CleanBasicClientOnRestart() {
		return basicFolder != null;
	}

	public boolean StartSession(String serverName, String userName) {
		return sessions.add(serverName + " " + userName);
	}

	public boolean IsAnySession() {
		return !sessions.isEmpty();
	}

	public boolean IsFarmSessions(int farmIdx) {
		return farmIdx >= 0 && farmIdx < sessions.size();
	}

	public boolean DisconnectAllSessions() {
		sessions.clear();
		return true;
	}

	public boolean LogoffAllSessions() {
		return DisconnectAllSessions();
	}

	public String GetUser2XFolder() {
		File folder = new File(System.getenv("APPDATA"), "NativeClient");
		folder.mkdirs();
		return folder.getPath() + File.separator;
	}

	public int GetDesktopState(int idx) {
		return IsFarmSessions(idx) ? 1 : 2;
	}

	public boolean LogOffFarmSessions(int farmIdx) {
		return DisconnectFarmSessions(farmIdx);
	}

	public boolean DisconnectFarmSessions(int farmIdx) {
		return IsFarmSessions(farmIdx) && sessions.remove(farmIdx) != null;
	}

	public boolean IsAnyNativeDesktopSessions() {
		return IsAnySession();
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/** Starts a session from a connection file; 0 when it started, 2 when there is no such file. */
	public static int launch(String sessionFile, boolean poll32bit) {
		if (!new File(sessionFile).isFile()) {
			return 2;
		}
		sessions.add(sessionFile);
		return 0;
	}
}
