/*
 * Stand-in for the remote session server, which can't be had here. It accepts only a host
 * that resolves to this machine (loopback); a session keeps a screen image and writes on it
 * each key, mouse and wheel event it gets. Logoff and disconnect end the session.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class TerminalServer {

	public static final int REFUSED = 1;
	public static final int UNKNOWN_HOST = 2;

	private final BufferedImage screen = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
	/** The lines written on the screen, oldest first. */
	public final ArrayList<String> lines = new ArrayList<>();
	private boolean open;

	/** Returns 0 when the session is open, else REFUSED or UNKNOWN_HOST. */
	public int connect(String server, String user) {
		String host = server.contains(":") ? server.substring(0, server.lastIndexOf(':')) : server;
		try {
			if (host.trim().isEmpty() || !InetAddress.getByName(host).isLoopbackAddress()) {
				return REFUSED;
			}
		} catch (UnknownHostException e) {
			return UNKNOWN_HOST;
		}
		open = true;
		print(user + "@" + server);
		return 0;
	}

	public boolean isOpen() {
		return open;
	}

	public Image getScreen() {
		return screen;
	}

	public void key(int code, boolean down) {
		print("key " + code + (down ? " down" : " up"));
	}

	public void mouse(int x, int y, boolean down) {
		print("mouse " + x + "," + y + (down ? " down" : " up"));
		if (open) {
			Graphics2D g = screen.createGraphics();
			g.setColor(Color.YELLOW);
			g.fillOval(x - 3, y - 3, 7, 7);
			g.dispose();
		}
	}

	public void wheel(int x, int y, int rotation) {
		print("wheel " + rotation + " at " + x + "," + y);
	}

	public boolean logoff() {
		print("logged off");
		boolean wasOpen = open;
		open = false;
		return wasOpen;
	}

	public void disconnect() {
		open = false;
	}

	private void print(String text) {
		if (!open) {
			return;
		}
		lines.add(text);
		int y = 16 + 16 * ((lines.size() - 1) % 29);
		Graphics2D g = screen.createGraphics();
		g.setColor(Color.BLACK);
		g.fillRect(0, y - 13, screen.getWidth(), 16);
		g.setColor(Color.GREEN);
		g.drawString(text, 8, y);
		g.dispose();
	}
}
