package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Loaded sprite sets and the drawing of one sprite frame.
 */
public final class GameData
{
	// 読み込んだスプライトのセット
	public static LevelData[] sets = new LevelData[1];

	// 描画するスプライトの動作、フレーム番号、左右反転
	public static int spriteAction;
	public static int spriteFrame;
	public static boolean spriteMirrored;

	/**
	 * Draws frame spriteFrame of action spriteAction with its origin at (x, y), mirrored around x
	 * when spriteMirrored, and moves spriteFrame on by one; the frame drawn wraps within the action.
	 */
	public static void drawFrame(Graphics g, int x, int y, LevelData set)
	{
		short[] action = set.layerA[spriteAction];
		short[] frame = set.layerB[action[spriteFrame % action.length]];
		for (int i = 0; i + 2 < frame.length; i += 3)
		{
			short[] module = set.layerC[frame[i]];
			int w = module[3];
			int dx = spriteMirrored ? -frame[i + 1] - w : frame[i + 1];
			g.drawRegion(set.frames[module[0]], module[1], module[2], w, module[4],
					spriteMirrored ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x + dx, y + frame[i + 2],
					Graphics.TOP | Graphics.LEFT);
		}
		spriteFrame++;
	}

	/**
	 * Reads an animation (.ika): three tables, each a short count of rows, then each row as a
	 * short length and that many shorts.
	 * layerA, the actions: the frame numbers shown one after another.
	 * layerB, the frames: (module, dx, dy) triples, the module's top-left placed at (dx, dy)
	 * from the sprite's origin.
	 * layerC, the modules: (image, x, y, width, height), a region of an image of the pack.
	 */
	public static void loadAnimation(String path, LevelData set)
	{
		try
		{
			DataInputStream in = new DataInputStream(GameData.class.getResourceAsStream(path));
			set.layerA = readTable(in);
			set.layerB = readTable(in);
			set.layerC = readTable(in);
			in.close();
		}
		catch (Exception ex)
		{
			System.out.println("animation load error:" + path);
		}
	}

	private static short[][] readTable(DataInputStream in) throws IOException
	{
		short[][] table = new short[in.readShort()][];
		for (int i = 0; i < table.length; i++)
		{
			table[i] = new short[in.readShort()];
			for (int j = 0; j < table[i].length; j++)
				table[i][j] = in.readShort();
		}
		return table;
	}

	/**
	 * Reads an image pack (.bin): a short count of images, then each image as an int byte length
	 * and that many bytes of PNG.
	 */
	public static void loadImagePack(String path, LevelData set)
	{
		try
		{
			DataInputStream in = new DataInputStream(GameData.class.getResourceAsStream(path));
			set.frames = new Image[in.readShort()];
			for (int i = 0; i < set.frames.length; i++)
			{
				byte[] png = new byte[in.readInt()];
				in.readFully(png);
				set.frames[i] = Image.createImage(png, 0, png.length);
			}
			in.close();
		}
		catch (Exception ex)
		{
			System.out.println("image pack load error:" + path);
		}
	}
}
