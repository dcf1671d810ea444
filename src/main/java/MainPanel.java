/*
 * Builds the menu bar and the tool row above the tree. Each menu item and button gets its label
 * from the resource bundle and its own listener bound to Main, and the two tab buttons share one
 * listener. The static item and button helpers also build the popup in Main and the buttons of the
 * entries and settings windows.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/** The menus and the tool row above the tree. */
public class MainPanel extends JPanel {

	public MainPanel(Main main) {
		super(new BorderLayout());
		JMenuBar menuBar = new JMenuBar();
		JMenu menu = menu(menuBar, "menu.connection");
		item(menu, "connection.new", new MainMenuListener(main));
		item(menu, "connection.connect", new MainActionListenerA(main));
		item(menu, "folder.edit", new MainActionListenerAb(main));
		item(menu, "folder.rename", new MainActionListenerY(main));
		item(menu, "folder.move", new MainActionListenerZ(main));
		item(menu, "refresh", new MainActionListenerC2(main));
		item(menu, "exit", new MainActionListenerW(main));
		menu = menu(menuBar, "menu.session");
		item(menu, "session.disconnectAll", new MainActionListenerC(main));
		item(menu, "session.logoffAll", new MainActionListenerD(main));
		item(menu, "session.disconnectFarm", new MainActionListenerE(main));
		item(menu, "session.logoffFarm", new MainActionListenerE2(main));
		item(menu, "session.keyboard", new MainActionListenerF(main));
		item(menu, "session.entries", new MainActionListenerF2(main));
		menu = menu(menuBar, "menu.client");
		item(menu, "client.install", new MainActionListenerG(main));
		item(menu, "client.installBasic", new MainActionListenerH(main));
		// Cleaning the client goes through a DialogController rather than Main.
		item(menu, "client.clean", new DialogActionListener(new DialogController(main)));
		item(menu, "settings.title", new MainToolbarListener(main));
		add(menuBar, BorderLayout.NORTH);

		JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tools.add(button("connection.connect", new MainToolActionForwarder(main), null));
		TabActionListener tabs = new TabActionListener(new TabController(main));
		// Both tab buttons share one listener; each one's action command is the card name
		// Main.TREE or Main.SESSIONS, which tells them apart.
		tools.add(button("tab.connections", tabs, Main.TREE));
		tools.add(button("tab.sessions", tabs, Main.SESSIONS));
		add(tools, BorderLayout.SOUTH);
		// Caps the height at the preferred height, so a BoxLayout parent doesn't stretch the panel
		// vertically.
		setMaximumSize(new Dimension(Short.MAX_VALUE, getPreferredSize().height));
	}

	private static JMenu menu(JMenuBar menuBar, String key) {
		JMenu menu = new JMenu(Main.resources.getString(key));
		menuBar.add(menu);
		return menu;
	}

	/**
	 * Takes a Container, so the same helper fills both a JMenu and the popup menu.
	 */
	static JMenuItem item(Container menu, String key, ActionListener listener) {
		JMenuItem item = new JMenuItem(Main.resources.getString(key));
		item.addActionListener(listener);
		menu.add(item);
		return item;
	}

	static JButton button(String key, ActionListener listener, String command) {
		JButton button = new JButton(Main.resources.getString(key));
		// A null command leaves the button's text as its action command.
		button.setActionCommand(command);
		button.addActionListener(listener);
		return button;
	}

	@Override
	public void addNotify() {
		// Lays the panel out again once it has a native peer.
		super.addNotify();
		revalidate();
	}
}
