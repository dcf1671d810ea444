/*
 * save writes every folder of the model into one properties file, using keys "id.name",
 * "id.parent" and "id.locked". It then writes each connection to its own properties file, named by
 * its fileName, in the same directory as the folder file.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/** Writes the folder file and the connection files. */
public class ConnectionBuilder {

	static final String CONNECTION_SUFFIX = ".conn";

	public File getTarget(String dataPath) {
		return new File(dataPath, "folders.tree");
	}

	public void save(DocumentModel model, File target) {
		Properties folders = new Properties();
		for (FolderNode f : model.allFolders()) {
			folders.setProperty(f.getId() + ".name", f.getName());
			// A top-level folder stores parent 0.
			folders.setProperty(f.getId() + ".parent", String.valueOf(f.parent == null ? 0 : f.parent.getId()));
			folders.setProperty(f.getId() + ".locked", String.valueOf(f.isLocked()));
		}
		write(folders, target);
		for (Connection c : model.getConnections()) {
			Properties p = new Properties();
			p.setProperty("name", c.name);
			p.setProperty("server", c.server);
			p.setProperty("farm", String.valueOf(c.farm));
			p.setProperty("kind", String.valueOf(c.kind));
			p.setProperty("folder", String.valueOf(c.folder));
			// Connection files go next to the folder file, not under the data path given to
			// getTarget.
			write(p, new File(target.getParentFile(), c.fileName));
		}
	}

	private static void write(Properties p, File file) {
		try (OutputStream out = new FileOutputStream(file)) {
			p.store(out, null);
		} catch (IOException e) {
			// A failed write is reported at level 7 and not rethrown, so save goes on with the
			// remaining files.
			ErrorReporter.report(7, e.getMessage());
		}
	}
}
