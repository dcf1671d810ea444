/** Connects one connection to its server and has Main open the session window. */
public class PageContext {

	final Main main;
	final Connection connection;
	/**
	 * -1 until start runs, so succeeded is false before any connect.
	 */
	private int status = -1;

	public PageContext(Main main, Connection connection) {
		this.main = main;
		this.connection = connection;
	}

	public void start() {
		TerminalServer server = new TerminalServer();
		status = server.connect(connection.server, connection.name);
		if (succeeded()) {
			main.openSession(connection, server);
		}
	}

	public boolean succeeded() {
		return status == 0;
	}

	public int getStatus() {
		return status;
	}

	/** The URL of the connection's entries page. */
	static String toRequest(PageContext context) {
		return "http://" + context.connection.server + "/entries.xml";
	}
}
