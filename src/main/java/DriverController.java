/*
 * load reads one properties file into a Connection, taking only the last part of the path as
 * fileName. Missing keys get "" or 0, and an unreadable file or a non-numeric number gives null
 * instead of an exception.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Reads one connection file. */
public class DriverController {

	public Connection load(String path) {
		try {
			Properties p = read(new File(path));
			Connection connection = new Connection();
			connection.fileName = new File(path).getName();
			connection.name = p.getProperty("name", "");
			connection.server = p.getProperty("server", "");
			connection.farm = Integer.parseInt(p.getProperty("farm", "0"));
			connection.kind = Integer.parseInt(p.getProperty("kind", "0"));
			connection.folder = Integer.parseInt(p.getProperty("folder", "0"));
			return connection;
		} catch (IOException | NumberFormatException e) {
			return null;
		}
	}

	static Properties read(File file) throws IOException {
		Properties p = new Properties();
		// The stream is closed by try-with-resources even when load throws.
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
		}
		return p;
	}
}
