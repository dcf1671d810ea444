/*
 * Rebuilds a column of rows from the "entry" elements of a DOM page. Each row has an icon and a
 * link label that both carry their element as a client property. Mouse listeners on them call the
 * static handlers, which read the element back to start a session or to show its server on the
 * owner's status label.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The entries of the page, each a link that starts a session on its server. */
public class CanvasView extends JPanel {

	final ListActions owner;
	/**
	 * Set to the first entry after a rebuild and then to the last hovered link; null when the page
	 * has no entries.
	 */
	Element selected;

	public CanvasView(ListActions owner) {
		this.owner = owner;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	void setEntries(Document page) {
		removeAll();
		selected = null;
		// A null page leaves the view empty.
		NodeList entries = page == null ? null : page.getElementsByTagName("entry");
		for (int i = 0; entries != null && i < entries.getLength(); i++) {
			Element entry = (Element) entries.item(i);
			if (selected == null) {
				selected = entry;
			}
			JLabel icon = new JLabel(FolderTreeCellRenderer.kindZeroIcon);
			// Keyed by Element.class so that entry can recover the element from whichever label
			// got the event.
			icon.putClientProperty(Element.class, entry);
			icon.addMouseListener(new CanvasMouseListener(this));
			JLabel link = new JLabel(entry.getAttribute("name"));
			link.putClientProperty(Element.class, entry);
			link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			link.addMouseListener(new LinkHoverListener(this));
			link.addMouseListener(new MouseEventForwarder(this));
			JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
			row.add(icon);
			row.add(link);
			// The width is unbounded but the height is fixed to the preferred height, so BoxLayout
			// stretches rows across and never down.
			row.setMaximumSize(new Dimension(Short.MAX_VALUE, row.getPreferredSize().height));
			add(row);
		}
		revalidate();
		repaint();
	}

	private static Element entry(MouseEvent e) {
		// Gives null for a component that carries no such property.
		return (Element) ((JComponent) e.getComponent()).getClientProperty(Element.class);
	}

	// opens a session on the entry's server
	static void start(CanvasView view, Element entry) {
		// Nothing happens for a component without an element.
		if (entry == null) {
			return;
		}
		Connection connection = new Connection();
		connection.name = entry.getAttribute("name");
		connection.server = entry.getAttribute("server");
		PageContext context = new PageContext(view.owner.main, connection);
		context.start();
		// A single space clears the message while keeping the label one line tall. A failure shows
		// the server together with the context's status text.
		view.owner.status.setText(context.succeeded() ? " " : MessageFormat.format(Main.messages.getString("connect.failed"),
				connection.server, context.getStatus()));
	}

	static void handleMouseClicked(CanvasView view, MouseEvent e) {
		start(view, entry(e));
	}

	static void handleMouseEntered(CanvasView view, MouseEvent e) {
		view.selected = entry(e);
		// A missing server attribute shows an empty string, since DOM gives "" for an absent
		// attribute.
		view.owner.status.setText(view.selected.getAttribute("server"));
	}

	static void handleMouseExited(CanvasView view, MouseEvent e) {
		view.owner.status.setText(" ");
	}

	/**
	 * This and the next two handlers only delegate to the mouse handlers above.
	 */
	static void handleClick(CanvasView view, MouseEvent e) {
		handleMouseClicked(view, e);
	}

	static void handleEnter(CanvasView view, MouseEvent e) {
		handleMouseEntered(view, e);
	}

	static void handleExit(CanvasView view, MouseEvent e) {
		handleMouseExited(view, e);
	}
}
