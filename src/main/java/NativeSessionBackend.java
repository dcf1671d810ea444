/*
 * Implements the session-backend operations inherited from BuildFlags by passing each call to a
 * NativeCode instance created in the constructor. Client detection, installation, session start,
 * disconnect and logoff, desktop state and the stored state come straight from the native calls,
 * and their results are returned unchanged. startNativeSession is the one method with its own
 * logic: it launches a session file through the static NativeCode.launch, records success in the
 * shared launched flag and stores the launch result as the state.
 */
import Native.NativeCode;

public class NativeSessionBackend extends  BuildFlags {

    /**
     * One native client per backend; every override except getClientType goes through it.
     */
    private NativeCode client;

    public NativeSessionBackend() {
        this.client = new NativeCode();
    }

    @Override
    public int getMode() {
        return (client.Is2xClientInstalled());
    }

    @Override
    public String getClientVersion() {
        return (client.Get2xClientVersion());
    }

    @Override
    public boolean installFullClient(String serverName) {
        return client.InstallFullClient(serverName);
    }

    @Override
    public boolean installBasicClient(String baseFolder) {
        return client.InstallBasicClient(baseFolder);
    }

    @Override
    public boolean cleanBasicClientOnRestart() {
        return client.CleanBasicClientOnRestart();
    }

    @Override
    public boolean startSession(String serverName, String userName) {
        return client.StartSession(serverName, userName);
    }

    @Override
    public boolean isAnySession() {
        return (client.IsAnySession());
    }

    @Override
    public boolean isFarmSessions(int farmIdx) {
        return client.IsFarmSessions(farmIdx);
    }

    @Override
    public boolean disconnectAllSessions() {
        return client.DisconnectAllSessions();
    }

    @Override
    public boolean logoffAllSessions() {
        return client.LogoffAllSessions();
    }

    @Override
    public String getUserFolder() {
        return client.GetUser2XFolder();
    }

    @Override
    public int getDesktopState(int idx) {
        return client.GetDesktopState(idx);
    }

    @Override
    public boolean logOffFarmSessions(int farmIdx) {
        return client.LogOffFarmSessions(farmIdx);
    }

    @Override
    public boolean disconnectFarmSessions(int farmIdx) {
        return client.DisconnectFarmSessions(farmIdx);
    }

    @Override
    public boolean isAnyNativeDesktopSessions() {
        return client.IsAnyNativeDesktopSessions();
    }

    @Override
    public int getState() {
        return client.getState();
    }

    @Override
    public void setState(int state) {
        client.setState(state);
    }

    public void startNativeSession(String sessionFile, boolean poll32bit) {
        // A zero result counts as a successful launch and any other value as a failure; in both
        // cases the raw code is stored as the state, where getState reports it. launched is
        // static, so the flag is shared by every backend instance.
        int result = NativeCode.launch(sessionFile, poll32bit);
        if (result != 0) {
            NativeSessionBackend.launched = false;
        } else {
            NativeSessionBackend.launched = true;
        }
        this.setState(result);
    }

    /**
     * Marks this backend as the native one, in contrast to WindowsSessionBackend, which reports
     * ClientKind.Java.
     */
    @Override
    public ClientKind getClientType() {
        return ClientKind.Native;
    }
}
