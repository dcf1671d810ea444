/*
 * A dialog that hides itself when Escape is pressed, by attaching itself as key listener across
 * its whole component tree. The constructor walks the dialog and its children recursively. As a
 * container listener it also hooks components added later and unhooks removed ones, so key presses
 * in a focused child still reach keyPressed. Subclasses can override onEscapeKey and onEnterKey to
 * change what the two keys do.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;

public class EscapeCloseDialog extends JDialog implements ContainerListener, KeyListener
{
	public static boolean shortcutsEnabled;

	public EscapeCloseDialog(Frame parent, String title, boolean modal)
	{
		super(parent, title, modal);
		registerListeners(this);
	}

	private void registerListeners(Component component)
	{
		final boolean flowFlag = Main.flowFlag;
		// Removing before adding keeps the listener from being registered twice when a component
		// is added again or visited a second time.
		component.removeKeyListener(this);
		component.addKeyListener(this);

		if ((flowFlag) || ((component instanceof Container)))
		{
			Container container = (Container)component;
			container.removeContainerListener(this);
			container.addContainerListener(this);

			Component[] children = container.getComponents();
			for (int i = 0; i < children.length; i++)
			{
				registerListeners(children[i]);

				if (flowFlag)
					break;
			}
		}
	}

	private void unregisterListeners(Component component)
	{
		final boolean flowFlag = Main.flowFlag;
		component.removeKeyListener(this);

		if ((flowFlag) || ((component instanceof Container)))
		{
			Container container = (Container)component;
			container.removeContainerListener(this);

			Component[] children = container.getComponents();
			for (int i = 0; i < children.length; i++)
			{
				unregisterListeners(children[i]);

				if (flowFlag)
					break;
			}
		}
	}

	@Override
	public void componentAdded(ContainerEvent containerEvent)
	{
		// A child added after construction, and all of its descendants, get the key and container
		// listeners too.
		registerListeners(containerEvent.getChild());
	}

	@Override
	public void componentRemoved(ContainerEvent containerEvent)
	{
		unregisterListeners(containerEvent.getChild());
	}

	public void keyPressed(KeyEvent evt)
	{
		final boolean flowFlag = Main.flowFlag;
		int keyCode = evt.getKeyCode();

		// Escape is handled only while Main.flowFlag is clear; onEscapeKey then runs and the
		// method returns without testing for Enter.
		if ((!flowFlag) && (keyCode == KeyEvent.VK_ESCAPE))
		{
			onEscapeKey(evt);
			if (!flowFlag) return;
		}

		if (keyCode == KeyEvent.VK_ENTER)
			onEnterKey(evt);
	}

	public void keyTyped(KeyEvent evt)
	{
	}

	public void keyReleased(KeyEvent evt)
	{
	}

	void onEscapeKey(KeyEvent evt)
	{
		// Hiding does not dispose the dialog, so it can be shown again.
		setVisible(false);
	}

	/**
	 * Enter does nothing by default; a subclass overrides this to act on it.
	 */
	void onEnterKey(KeyEvent evt)
	{
	}
}
