/*
 * Saves and loads SaveDataHandle contents as one file in a folder under a directory named by a
 * system property. buildPath joins that property, configFolder, saveFolder and a one-character
 * string, then picks one of two file names from the handle's file type; for writes it creates the
 * folders first. load reads the whole file into a ByteBuffer for the handle, and save has the
 * handle fill a ByteBuffer and writes it out. confirmDelete asks the user before removing a
 * separate file. Failures are reported to ErrorReporter with a numeric code instead of being
 * thrown.
 */
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

public class SaveFileManager extends BaseStorage {

    /**
     * Each entry runs through xorChars, then xorToString, at class load. By use, index 2 is the
     * system property name, 9 and 10 are the two file names, and 6 is placed between the folders
     * and the file name.
     */
    private static final String[] strings;
    static {
        String[] b = new String[] {
                xorToString(xorChars("y`\012S\042%q\020B:n")),
                xorToString(xorChars("y`\012S\042%t\014S%\177l\026X")),
                xorToString(xorChars("~v\034Dxcj\024S")),
                xorToString(xorChars("$+\032Y8ml\036\031\005nv\012_9eF\025_3eqVE3\177q\020X1x+\035W\042")),
                xorToString(xorChars("_m\034\026%nq\015_8lvYU9~i\035\0268dqYT3+v\030@3o?Y")),
                xorToString(xorChars("EjYP9ga\034Dvmj\013\026\042c`YE3\177q\020X1x+")),
                xorToString(xorChars("r")),
                xorToString(xorChars("EjYW5h`\012Ev\177jYB>n%\012S\042\177l\027Q%+c\026Z2nwC\026")),
                xorToString(xorChars("_m\034\026%nq\015_8lvYP9ga\034Dvhj\014Z2+k\026Bvi`Y[7o`W")),
                xorToString(xorChars("x`\015B?eb\012\0302jq")),
                xorToString(xorChars("x`\012E?dkWR7\177")),
                xorToString(xorChars("_m\034\026%nq\015_8lvYP?g`YU9~i\035\0268dqYT3+w\034W2%")),
                xorToString(xorChars("EjYP9ga\034Dvmj\013\026\042c`YE3\177q\020X1x+")),
                xorToString(xorChars("EjYE3\177q\020X1x%\037_:n%\015Yvy`\030Rx")),
                xorToString(xorChars("_m\034\026%nq\015_8lvYP?g`Y_%+h\020E%bk\036\014v")),
                xorToString(xorChars("_m\034\026%nq\015_8lvYP?g`YU9~i\035\0268dqYT3+w\034W21%"))
        };
        strings = b;
    }

    @Override
    public void load(SaveDataHandle data) {
        // Passing false means a read never creates folders, and a null path means buildPath has
        // already reported why it failed.
        StringBuilder saveStr = buildPath(data.getFileType(), false);

        if (saveStr==null) {
            ErrorReporter.report(7, strings[12]);
        } else {
            File file = new File(saveStr.toString());
            // A missing file and an unreadable one produce the same code-6 report, so the two
            // cases cannot be told apart afterwards.
            if (file.exists()) {
                if (file.canRead()) {
                    byte[] out = readFile(file);
                    if (out!=null) {
                        // The handle receives the whole file as a buffer, together with its byte
                        // count.
                        data.readFrom(new ByteBuffer(out),out.length);
                    } else {
                        // readFile returns null only after reporting its own error, so this adds a
                        // second, code-7 report.
                        ErrorReporter.report(7, strings[11]);
                    }
                } else {
                    ErrorReporter.report(6, strings[13]);
                }
            } else {
                ErrorReporter.report(6, strings[13]);
            }
        }
    }

    @Override
    public void save(SaveDataHandle data) {
        // true makes buildPath create any missing folders before the file is opened.
        StringBuilder saveStr = buildPath(data.getFileType(), true);
        if (saveStr==null) {
            ErrorReporter.report(7, strings[5]);
        } else {
            FileOutputStream fout = null;
            try {
                // Opening without append truncates an existing file, so each save fully replaces
                // the previous contents.
                fout = new FileOutputStream(saveStr.toString());
                ByteBuffer saveData = new ByteBuffer();
                data.writeTo(saveData);
                fout.write(saveData.getBytes(), 0, saveData.getLength());
                fout.flush();
            } catch (IOException ex) {
                ErrorReporter.report(7, strings[4] + ex.getMessage());
            } finally {
                // Errors on close are ignored, and a failed write has already been reported above.
                try {
                    if (fout!=null) fout.close();
                } catch (IOException ignored) {}
            }
        }
    }

    public boolean confirmDelete() {
        // Returns true only if the user picks Yes and the file is then absent, either because it
        // never existed or because delete succeeded. Picking No or closing the prompt returns
        // false without touching the file.
        boolean hasBeenDeleted = JOptionPane.showConfirmDialog(null, Main.messages.getString(strings[1]), Main.messages.getString(strings[0]), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)==JOptionPane.YES_OPTION;
        if (hasBeenDeleted) {
            StringBuilder sb = new StringBuilder();
            // This path is built straight from the property and strings[3], not through buildPath,
            // so no folders are created.
            sb.append(System.getProperty(strings[2]));
            sb.append(strings[3]);
            File f = new File(sb.toString());
            hasBeenDeleted = !f.exists() || f.delete();
        }
        return hasBeenDeleted;
    }

    /**
     * modeRead is 1 and modeWrite is 1<<1 = 2. buildPath compares the file type only with
     * modeWrite, so any type other than 2, including 1, selects strings[9].
     */
    private static int modeRead = 1;
    private static int modeWrite = modeRead<<1;
    private static String saveFolder = xorToString(xorChars("$V\034E%bj\027u:b`\027B"));
    private static String configFolder = xorToString(xorChars("$+\032Y8ml\036"));

    /**
     * Returns null after reporting if folder creation fails or a SecurityException is thrown;
     * otherwise it returns the builder holding the full file path.
     */
    private static StringBuilder buildPath(int externalID, boolean write) {
        try {
            StringBuilder saveStr = new StringBuilder();
            saveStr.append(System.getProperty(strings[2]));
            saveStr.append(configFolder);
            saveStr.append(saveFolder);
            saveStr.append(strings[6]);
            if (write) {
                File dir = new File(saveStr.toString());
                // exists is checked first so that a folder already present is accepted, even
                // though mkdirs would return false for it.
                if (!dir.exists() && !dir.mkdirs()) {
                    ErrorReporter.report(6, strings[8]);
                    return null;
                }
            }
            if (externalID==modeWrite) {
                saveStr.append(strings[10]);
            } else {
                saveStr.append(strings[9]);
            }
            return saveStr;
        } catch (SecurityException se) {
            ErrorReporter.report(7, strings[7] + se.getMessage());
        }
        return null;
    }

    private static byte[] readFile(File file) {
        FileInputStream fin = null;
        DataInputStream din = null;
        try {
            fin = new FileInputStream(file);
            din = new DataInputStream(fin);
            // The array is sized from file.length(), and readFully throws an IOException if fewer
            // bytes arrive, which is reported before null is returned.
            byte[] data = new byte[(int)file.length()];
            din.readFully(data);
            return data;
        } catch (FileNotFoundException fnf) {
            ErrorReporter.report(10, strings[14] + fnf.getMessage());
        } catch (IOException ex) {
            ErrorReporter.report(10, strings[15] + ex.getMessage());
        } finally {
            // Each stream is closed in its own try, so a failure closing din still lets fin be
            // closed.
            try {
                if (din!=null) din.close();
            } catch (IOException ignored) {}
            try {
                if (fin!=null) fin.close();
            } catch (IOException ignored) {}
        }
        return null;
    }

    // First decoding step: single-character strings get their only char masked.
    private static char[] xorChars(String plain) {
        // Only a one-character string is changed here, by XOR with 0x56; longer strings pass
        // through for xorToString. An empty string throws, since b[0] does not exist.
        char[] b = plain.toCharArray();
        int k = 0x56;
        if (b.length < 2) {
            b[0] ^= k;
        }
        return b;
    }

    // Second decoding step: every char is masked with a five-value rolling key.
    private static String xorToString(char[] b) {
        for (int i=0,l=b.length;i<l;i++) {
            // Works in place on the array from xorChars, and interning lets equal decoded strings
            // share one instance.
            b[i] ^= (i%5==0 ? 11 : (i%5==1 ? 5 : (i%5==2 ? 121 : (i%5==3 ? 54 : 86))));
        }
        return new String(b).intern();
    }

}
