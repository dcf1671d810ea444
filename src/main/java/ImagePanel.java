/*
 * A label that paints a gray background, an optional centred caption and an image drawn at an
 * offset (100, 100 by default, changed through setOffsetX and setOffsetY). setFitToImage switches
 * between a zero preferred size, which lets the layout shrink the panel, and a preferred size
 * equal to the image. toImageCoords maps a panel point back to image pixels by undoing the offset
 * and, in fit mode, the shrink. setImage must come before toImageCoords or setFitToImage(false),
 * both of which read the image size.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JLabel;

public class ImagePanel extends JLabel
{
	private Image image;
	private boolean fitToImage;

	private int offsetX = 100;
	private int offsetY = 100;

	private String caption = "";

	public ImagePanel()
	{
		super();
		fitToImage = false;
	}

	public void setImage(Image image)
	{
		this.image = image;
	}

	private void resetPreferredSize()
	{
		setPreferredSize(new Dimension(0, 0));
                revalidate();
	}

	private void applyImageSize()
	{
		setPreferredSize(new Dimension(image.getWidth(null), image.getHeight(null)));
                revalidate();
	}

	@Override
	public void paint(Graphics g)
	{
		final boolean flowFlag = Main.flowFlag;
		g.setColor(new Color(173, 170, 173));
		g.fillRect(0, 0, getWidth(), getHeight());
		if ((!flowFlag) && (!caption.isEmpty()))
		{
			Rectangle boundingRect = getVisibleRect();
			// x centres a text width taken as the caption length plus 17; for example, a
			// 10-character caption in a 200-wide view gives (200 - 27) / 2 = 86.
			int x = (boundingRect.width - (caption.length() + 17)) / 2;
			int y = (boundingRect.height - 5) / 2;

			g.setColor(Color.BLACK);
			g.drawString(STRINGS[1] + caption + STRINGS[0], x, y);
		}

		if (!flowFlag)
		{
			if (image == null)
				return;
			((Graphics2D)g).setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		}
		// The drawn size is capped at the panel size, so drawImage scales a larger image down to
		// the panel rather than cropping it.
		int width = Math.min(image.getWidth(null), getWidth());
		int height = Math.min(image.getHeight(null), getHeight());
		g.drawImage(image, offsetX, offsetY, width, height, null);
	}

	public Point toImageCoords(Point point)
	{
		final boolean flowFlag = Main.flowFlag;
		// The given point is changed in place and then returned.
		point.x -= offsetX;
		point.y -= offsetY;

		int imageWidth = image.getWidth(null);
		int imageHeight = image.getHeight(null);

		if ((flowFlag) || (fitToImage))
		{
			// scale back from the shrunken view to image pixels
			Dimension panelSize = getSize();
			// Multiplying before dividing keeps integer precision; for example, an 800-wide image
			// in a 400-wide panel maps x = 100 to 800 * 100 / 400 = 200.
			if ((!flowFlag) && (panelSize.width < imageWidth))
				point.x = (imageWidth * point.x / panelSize.width);

			if (panelSize.height < imageHeight)
				point.y = (imageHeight * point.y / panelSize.height);
		}

		return point;
	}

	public void setFitToImage(boolean fitToImage)
	{
		final boolean flowFlag = Main.flowFlag;
		if ((!flowFlag) && (fitToImage != this.fitToImage))
			this.fitToImage = fitToImage;

		if (fitToImage)
		{
			// A zero preferred size lets the layout shrink the panel below the image size, and
			// paint and toImageCoords then scale between the two.
			resetPreferredSize();
			if (!flowFlag) return;
		}
		
		applyImageSize();
	}

	public void setOffsetX(int offsetX)
	{
		this.offsetX = offsetX;
	}

	public void setOffsetY(int offsetY)
	{
		this.offsetY = offsetY;
	}

	// XOR-decodes an encoded string constant
	private static String decode(String encoded)
	{
		// Each char is XORed with a key picked by its index modulo 5, so the five keys repeat
		// along the string.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 13;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 17;
					break;
				case 3:
					key = 100;
					break;
				default:
					key = 11;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

	private static final String[] STRINGS =
	{
		decode(""),
		decode("")
	};
}
