package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import org.ikags.core.Engine;

/**
 * Bordered text and the reading of text resources.
 */
public final class TextRenderer
{
	/**
	 * Draws s at the anchor point (x, y) in colour, with a one-pixel border in borderColour.
	 */
	public static void drawText(String s, int x, int y, int anchor, int colour, int borderColour, Graphics g)
	{
		g.setFont(Engine.font);
		// Four offset copies in borderColour draw the border, then the text goes on top.
		g.setColor(borderColour);
		g.drawString(s, x - 1, y, anchor);
		g.drawString(s, x + 1, y, anchor);
		g.drawString(s, x, y - 1, anchor);
		g.drawString(s, x, y + 1, anchor);
		g.setColor(colour);
		g.drawString(s, x, y, anchor);
	}

	/**
	 * Draws n in white with its top-left at (x, y), with a black border when border is set.
	 */
	public static void drawNumber(int n, int x, int y, boolean border, Graphics g)
	{
		if (border)
		{
			drawText(String.valueOf(n), x, y, Graphics.TOP | Graphics.LEFT, 0xffffff, 0, g);
		}
		else
		{
			// No font is set here, so the text uses whatever font g has.
			g.setColor(0xffffff);
			g.drawString(String.valueOf(n), x, y, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Reads a UTF-8 text resource as its lines, or null when it can't be read.
	 */
	public static String[] readLines(String path)
	{
		try
		{
			InputStream stream = TextRenderer.class.getResourceAsStream(path);
			// A missing resource gives a null stream, which fails here and returns null.
			InputStreamReader in = new InputStreamReader(stream, "UTF-8");
			Vector lines = new Vector();
			StringBuffer line = new StringBuffer();
			int c;
			while ((c = in.read()) != -1)
			{
				if (c == '\n')
				{
					lines.addElement(line.toString());
					line.setLength(0);
				}
				else if (c != '\r')
				{
					line.append((char) c);
				}
			}
			// A last line without '\n' is kept; a trailing '\n' adds no empty line. An empty file
			// gives an empty array.
			if (line.length() > 0)
				lines.addElement(line.toString());
			in.close();
			String[] result = new String[lines.size()];
			lines.copyInto(result);
			return result;
		}
		catch (Exception ex)
		{
			System.out.println("text load error:" + path);
			return null;
		}
	}
}
