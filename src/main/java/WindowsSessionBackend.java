/*
 * Implements the same backend operations in plain Java, acting on the sessions held by a Main view
 * instead of on a native client. The Main is kept in a static field, so every instance and the
 * static helpers use whichever view was passed last. Session queries and actions walk
 * main.sessions: TUX sessions are the ones that get logged off, and RDP sessions count as native
 * desktop ones, while the install methods only return fixed results. getUserFolder picks a
 * directory layout from the OS kind that detectOsKind sets, creates any missing directories and
 * caches readiness in pathsReady. Text constants are built at class load by decodeChars and
 * decodeString.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WindowsSessionBackend extends BuildFlags {

    /**
     * Holds the status of the last failed startSession, or whatever setState last stored; getState
     * returns it.
     */
    private int state;
    /**
     * Static, so it is shared by all instances; each constructor call replaces it.
     */
    private static Main main;
    /**
     * Set once a build*Path call has walked its directory chain; later calls then rebuild the
     * string without touching the filesystem. One flag covers all three layouts, so after any
     * layout is ready the others also skip directory creation.
     */
    private static boolean pathsReady = false;
    private static String cachedBase = null;
    /**
     * Cached separator from getSeparator's system-property lookup; null until the first call.
     */
    private static String separator = null;
    private static String osLabel = decodeString(decodeChars("\037VUpr=V"));

    /**
     * Values 0, 1 and 2 select the environment, base and extended layouts in getUserFolder; 3, the
     * starting value and the fallback in detectOsKind, matches no case there and yields a null
     * folder.
     */
    public static int osKind =3 ;
    /**
     * Looked up by position throughout the class, so entries must keep their order: 0 is the
     * reported client version, 2 the system-property key for the base directory, 14 the key read
     * as the OS name, 16 an environment-variable name and 17 the separator property key.
     */
    private static final String[] texts = {
        decodeString(decodeChars("{\026\016")),
        decodeString(decodeChars("d[Qp{#_")),
        decodeString(decodeChars("?K[l3\042WS{")),
        decodeString(decodeChars("\031]Mmt%V}rt/VJ")),
        decodeString(decodeChars("\011WPpx)LWqs9")),
        decodeString(decodeChars("\013HNrt)YJwr$\030mkm:WLj")),
        decodeString(decodeChars("\006Q\134l|8A")),
        decodeString(decodeChars("\011WPpx)LWqs9")),
        decodeString(decodeChars("\035qp")),
        decodeString(decodeChars("\006qpKE")),
        decodeString(decodeChars("\006QPke")),
        decodeString(decodeChars("\007y}")),
        decodeString(decodeChars("\007Y]>R\031")),
        decodeString(decodeChars("\035QPzr=K")),
        decodeString(decodeChars("%K\020p|']")),
        decodeString(decodeChars("\031]Mmt%V}rt/VJ")),
        decodeString(decodeChars("\013hnZ\134\036y")),
        decodeString(decodeChars(",QR{39]N\177o+LQl"))
    };


    /**
     * Clears the static launched flag and replaces the shared Main, which also changes what every
     * existing instance works on.
     */
    public WindowsSessionBackend(Main view) {

        launched = false;
        main = view;
    }

    /**
     * Reports mode 1 without any client detection.
     */
    @Override
    public int getMode() {
        return (1);
    }

    /**
     * The version is the first fixed text; nothing is queried.
     */
    @Override
    public String getClientVersion() {
        return (texts[0]);
    }

    /**
     * The install and cleanup calls do no work: both installs report true and the restart cleanup
     * reports false.
     */
    @Override
    public  boolean installFullClient(String serverName) { 
        return true; 
    }

    @Override
    public  boolean installBasicClient(String baseFolder) { 
        return true; 
    }

    @Override
    public  boolean cleanBasicClientOnRestart() { 
        return false; 
    }

    /**
     * Loads the connection stored under Main.dataPath followed directly by userName (no separator
     * is inserted), starts it through a PageContext bound to the shared Main and returns whether
     * it succeeded; on failure the context's status goes into state for getState.
     */
    @Override
    public boolean startSession(String serverName, String userName) {
        DriverController driver = new DriverController();
        Connection connection = driver.load(Main.dataPath + userName);
        PageContext conn = new PageContext(main, connection);
        conn.start();
        boolean succeeded = conn.succeeded();
        if (BuildFlags.flag == 0) {
            if (!succeeded) {
                this.state = conn.getStatus();
                return false;
            }
            succeeded = true;
        }

        return succeeded;
    }

    @Override
    public boolean isAnySession() {
        int count = main.sessions.count();
        if (BuildFlags.flag == 0) {
            // Reducing the count to 1 or 0 before the low-bit test makes the result true whenever
            // at least one session exists; for example 4 sessions become 1 and give true.
            count = count > 0 ? 1 : 0;
        }
        return (count & 1) != 0;
    }

    /**
     * farmIdx is used as a position passed to main.sessions.get, not compared with farm ids; the
     * result is true only when the entry there exists and is a TUX session, while no sessions, a
     * null entry or another type give false.
     */
    @Override
    public boolean isFarmSessions(int farmIdx) {
        int flag = BuildFlags.flag;
        int count = main.sessions.count();
        if (flag == 0) {
            if (count > 0) {
                DragSurface surf = main.sessions.get(farmIdx);
                if (flag == 0) {
                    if (surf == null) {
                        return false;
                    }
                }
                if (surf.getType() == SessionType.TUX) {
                    return true;
                }
            }
            count = 0;
        }
        return (count & 1) != 0;
    }

    @Override
    public boolean disconnectAllSessions() {
        int flag = BuildFlags.flag;
        // Iterating a copy keeps the loop independent of any change main.disconnect makes to
        // main.sessions; the returned true does not depend on how the disconnects go.
        List<DragSurface> surfaces = new ArrayList<>(main.sessions.getAll());
        for (DragSurface surface : surfaces) {
            main.disconnect(surface);
            if (flag != 0) {
                break;
            }
        }
        return true;
    }

    /**
     * TUX sessions are logged off and disconnected only if the logoff succeeds; a failed one is
     * left in place and makes the result false. Other session types are just disconnected. For
     * example, with two TUX sessions where the second logoff fails, the first is disconnected, the
     * second stays, and the method returns false; an empty list returns true.
     */
    @Override
    public boolean logoffAllSessions() {
        int flag = BuildFlags.flag;
        List<DragSurface> surfaces = new ArrayList<>(main.sessions.getAll());
        boolean allLoggedOff = true;
        for (DragSurface surface : surfaces) {
            if (surface.getType() == SessionType.TUX) {
                if (flag != 0) {
                    main.disconnect(surface);
                } else if (!main.logoff(surface)) {
                    allLoggedOff = false;
                    if (flag != 0) {
                        main.disconnect(surface);
                    }
                } else {
                    main.disconnect(surface);
                }
            } else {
                main.disconnect(surface);
            }
            if (flag != 0) {
                break;
            }
        }
        return allLoggedOff;
    }

    @Override
    public String getUserFolder() {
        String folder = null;

        // The OS kind is detected again on every call, so osKind reflects the current os property
        // each time.
        detectOsKind();

        switch (osKind) {
            case 0: {
                folder = this.buildEnvPath();
                break;
            }
            case 1: {
                folder = this.buildBasePath();
                break;
            }
            case 2: {
                folder = this.buildExtendedPath();
                break;
            }
        }

        return folder;
    }

    /**
     * Walks the base-property directory, then texts[1], texts[3] and texts[4], calling mkdirs on
     * each missing level before appending the next name, and returns the deepest path with a
     * trailing separator. The property named by texts[2] must be set, since new File(null) throws
     * NullPointerException.
     */
    private String buildBasePath() {
        int flag = BuildFlags.flag;

        // Once pathsReady is set, the same path string is assembled without any existence checks
        // or directory creation.
        if (pathsReady) {
            return (System.getProperty(texts[2])
                    + getSeparator() + texts[1] + getSeparator()
                    + texts[3] + getSeparator() + texts[4]
                    + getSeparator());
        }

        String path = System.getProperty(texts[2]);
        File dir = new File(path);

        boolean exists = dir.exists();

        if (flag == 0) {
            if (!exists) {
                dir.mkdirs();
            }
            path = path + getSeparator() + texts[1];
            dir = new File(path);
            exists = dir.exists();
        }

        if (flag == 0) {
            if (!exists) {
                dir.mkdirs();
            }
            path = path + getSeparator() + texts[3];
            dir = new File(path);
            exists = dir.exists();
        }

        if (flag == 0) {
            if (!exists) {
                dir.mkdirs();
            }
            path = path + getSeparator() + texts[4];
            dir = new File(path);
            exists = dir.exists();
        }

        if (flag == 0) {
            if (!exists) {
                dir.mkdirs();
            }
            exists = true;
        }

        // pathsReady ends up true after the chain whatever mkdirs returned, because exists is
        // forced to true just above.
        pathsReady = exists;

        return (path + getSeparator());
    }

    /**
     * Same walk as buildBasePath but through texts[6], texts[5], texts[3] and texts[7], in that
     * order, under the same base property.
     */
    private String buildExtendedPath() {
        int flag = BuildFlags.flag;

        if (pathsReady) {
            StringBuilder sb = new StringBuilder();

            sb.append(System.getProperty(texts[2])).append(getSeparator())
                    .append(texts[6]).append(getSeparator())
                    .append(texts[5]).append(getSeparator())
                    .append(texts[3]).append(getSeparator())
                    .append(texts[7]).append(getSeparator());

            return (sb.toString());
        }

        String path = System.getProperty(texts[2]);
        File dir = new File(path);

        boolean exists = dir.exists();

        if (flag == 0) {
            if (!exists) {
                dir.mkdirs();
            }
            path = path + getSeparator() + texts[6];
            dir = new File(path);
            exists = dir.exists();
        }

        if (flag == 0) {
            if (!exists) {
                dir.mkdirs();
            }
            path = path + getSeparator() + texts[5];
            dir = new File(path);
            exists = dir.exists();
        }

        if (flag == 0) {
            if (!exists) {
                dir.mkdirs();
            }
            path = path + getSeparator() + texts[3];
            dir = new File(path);
            exists = dir.exists();
        }

        if (flag == 0) {
            if (!exists) {
                dir.mkdirs();
            }
            path = path + getSeparator() + texts[7];
            dir = new File(path);
            exists = dir.exists();
        }

        if (flag == 0) {
            if (!exists) {
                dir.mkdirs();
            }
            exists = true;
        }

        pathsReady = exists;

        return (path + getSeparator());
    }

    /**
     * Starts from the environment variable named by texts[16] and adds the single level texts[15];
     * the variable must be set, because getenv returns null for a missing one and new File(null)
     * throws NullPointerException.
     */
    private String buildEnvPath() {
        int flag = BuildFlags.flag;

        if (pathsReady) {
            return (System.getenv(texts[16]) + getSeparator()
                    + texts[15] + getSeparator());
        }

        String path = System.getenv(texts[16]);
        File ff = new File(path);

        boolean exists = ff.exists();

        if (flag == 0) {
            if (!exists) {
                ff.mkdirs();
            }
            path = path + getSeparator() + texts[15];
            ff = new File(path);
            exists = ff.exists();
        }

        if (flag == 0) {
            if (!exists) {
                ff.mkdirs();
            }
            exists = true;
        }

        pathsReady = exists;

        return (path + getSeparator());
    }

    /**
     * Returns 2 when there is no session at that index and 1 when it is connected; a session that
     * exists but is not connected is disconnected as a side effect and also reported as 2.
     */
    @Override
    public int getDesktopState(int index) {
        int flag = BuildFlags.flag;
        DragSurface session = main.sessions.get(index);
        if (flag == 0) {
            if (session == null) {
                return 2;
            }
        }
        int result = session.isConnected() ? 1 : 0;

        if (flag == 0) {
            if (result != 0) {
                return 1;
            }
            main.disconnect(session);
            result = 2;
        }

        return (result);
    }

    @Override
    public boolean logOffFarmSessions(int farmIdx) {
        int result = 1;
        int flag = BuildFlags.flag;
        List<DragSurface> surfList = new ArrayList<>(main.sessions.getAll());

        for (DragSurface s : surfList) {
            DragSurface session = s;

            // Unlike isFarmSessions, this matches on each session's farm id; only TUX sessions in
            // that farm are logged off, and they are not disconnected afterwards.
            if ((flag != 0) || (s.getFarmId() == farmIdx)) {
                session = s;
                if (session.getType() == SessionType.TUX) {
                    boolean loggedOff = main.logoff(session);
                    if (flag == 0) {
                        if (!loggedOff) {
                            result = 0;
                        }
                    } else {
                        result = loggedOff ? 1 : 0;
                    }
                }
            }
            if (flag != 0) {
                break;
            }
        }
        // result starts at 1 and drops to 0 on any failed logoff, so no matching sessions gives
        // true and one failure among several gives false.
        return (result & 1) != 0;
    }

    /**
     * Disconnects every session whose farm id equals farmIdx, working on a copy of the list, and
     * returns true.
     */
    @Override
    public boolean disconnectFarmSessions(int farmIdx) {
        int flag = BuildFlags.flag;
        List<DragSurface> surfList = new ArrayList<>(main.sessions.getAll());

        for (DragSurface s : surfList) {
            int farmId = s.getFarmId();
            if (flag != 0) {
                return (farmId & 1) != 0;
            }
            if (farmId == farmIdx) {
                main.disconnect(s);
            }
            if (flag != 0) {
                break;
            }
        }
        return true;
    }

    @Override
    public boolean isAnyNativeDesktopSessions() {
        int flag = BuildFlags.flag;
        int count = main.sessions.count();
        if (flag == 0) {
            if (count > 0) {
                // The count > 0 test skips iteration for an empty list; otherwise the result is
                // true as soon as any RDP session is found and false if none is.
                Iterator iterator = main.sessions.getAll().iterator();

                if (flag == 0) {
                    if (!iterator.hasNext()) {
                        count = 0;
                    } else {
                        do {
                            if (((DragSurface) iterator.next()).getType() == SessionType.RDP) {
                                return true;
                            }
                        } while (flag == 0 && iterator.hasNext());
                        count = 0;
                    }
                } else {
                    count = 0;
                }
            } else {
                count = 0;
            }
        }
        return (count & 1) != 0;
    }

    @Override
    public int getState() {
        return (this.state);
    }

    @Override
    public void setState(int value) {
        this.state = value;
    }

    @Override
    public ClientKind getClientType() { 
        return ClientKind.Java; 
    }



    /**
     * Upper-cases the OS-name property and tests it for texts[8], texts[9] and texts[11] in that
     * order; the first match sets osKind to 0, 1 or 2 with its label, so a name containing both of
     * the first two markers gets 0. No match leaves osKind at 3.
     */
    private static void detectOsKind() {
        int flag = BuildFlags.flag;

        String osName = System.getProperty(texts[14]).toUpperCase();
        int index = osName.indexOf(texts[8]);

        if (flag == 0) {
            if (index != -1) {
                osLabel = texts[13];
                osKind = 0;
                if (flag == 0) {
                    return;
                }
            }
            index = osName.indexOf(texts[9]);
            if (index != -1) {
                osLabel = texts[10];
                osKind = 1;
                if (flag == 0) {
                    return;
                }
            }
            index = osName.indexOf(texts[11]);
        }

        if (index != -1) {
            osLabel = texts[12];
            osKind = 2;
            if (flag == 0) {
                return;
            }
        }
        osLabel = texts[13];
        index = 3;
        osKind = index;

    }

    /**
     * Lazily reads the separator property named by texts[17] once and returns the cached value
     * afterwards.
     */
    private static String getSeparator() {
        int flag = BuildFlags.flag;
        String value = separator;

        if (flag == 0) {
            if (value == null) {
                separator = System.getProperty(texts[17]);

            }
            value = separator;
        }

        return (value);
    }

    // Single-character strings get an extra XOR layer; longer ones pass through.
    private static char[] decodeChars(String str) {
        // Works on the new array from toCharArray, so the input string itself is never changed.
        char[] chars = str.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length >= 2) {
                return chars;
            }
        } while (length == 0);
        // Only one-character input gets here; this XOR is applied before decodeString adds its
        // positional key.
        chars[0] = (char) (chars[0] ^ '\u001D');
        return chars;
    }

    // XORs every character with a repeating five-value key.
    private static String decodeString(char[] chars) {
        // u lets a one-character array still get a single pass at index 0 through the i == 0
        // branch; for longer arrays it acts as the usual bound check, recomputed after each
        // character.
        boolean u = chars.length >1;
        for (int i = 0 ; u ? i < chars.length : i == 0;i++){

            // The key entry depends on the position modulo 5, so character 7, for example, takes
            // the entry used at position 2.
            chars[i] = (char) (chars[i] ^ (
                    i % 5 == 0 ? 0x4A :
                    i % 5 == 1 ? 0x38 :
                    i % 5 == 2 ? 0x3E :
                    i % 5 == 3 ? 0x1E : 0x1D));

            u = chars.length > i + 1;

        }
        // Interning returns the pooled instance, so equal decoded texts share one String object.
        return new String(chars).intern();
    }


}
