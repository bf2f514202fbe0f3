/*
 * Runs a frame loop on its own thread that repaints about every 50 ms and waits for each paint to
 * finish. Painting, keys and pointer events all follow the shared static FRAME_before: codes 1, 5
 * and 6 are drawn here or by the help screen, and codes 2, 3 and 7 are handed to a Screen.
 */
package org.ikags.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.ikags.fninja.Game;

import unnamed.GameScreen;
import unnamed.HelpScreen;
import unnamed.MenuScreen;
import unnamed.MusicController;
import unnamed.TextRenderer;

/**
 * Full-screen canvas: repaints every frame and hands painting, keys and touch to the screen of
 * FRAME_before (1 sound question, 2 menu, 3 game, 5 sound setting, 6 about, 7 results).
 */
public final class Engine extends Canvas implements Runnable
{
	/**
	 * Filled in by the constructor, so these stay zero until an Engine exists.
	 */
	public static int width;
	public static int height;
	public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static final int fontHeight = font.getHeight();

	// 戻り先の画面と表示中の画面
	public static int FRAME = 2;
	public static int FRAME_before = 1;

	/**
	 * Picks which of the two music labels frame 5 shows.
	 */
	public static boolean musicEnabled = false;

	private final Screen menu = new MenuScreen();
	private final Screen game = new GameScreen();
	private final HelpScreen help = new HelpScreen();

	/**
	 * Written by stop on another thread and read by the loop, so volatile makes the change
	 * visible.
	 */
	private volatile boolean running = true;

	public Engine()
	{
		// Size is read after the switch so the fields hold the full-screen area.
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
		new Thread(this).start();
	}

	public void stop()
	{
		running = false;
	}

	// フレームループ
	public void run()
	{
		while (running)
		{
			repaint();
			// Blocks until paint has run, so each pass draws one frame before sleeping.
			serviceRepaints();
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException ex)
			{
				// An interrupt ends the loop for good, and nothing here starts it again.
				return;
			}
		}
	}

	private Screen screen()
	{
		// Codes 1, 5, 6 and any unknown code give null; an unknown code then gets only the black
		// fill and ignores input.
		switch (FRAME_before)
		{
			case 2:
				return menu;
			case 3:
				return game;
			case 7:
				return Game.resultsScreen;
		}
		return null;
	}

	protected void paint(Graphics g)
	{
		Screen screen = screen();
		g.setColor(0);
		g.fillRect(0, 0, width, height);
		if (FRAME_before == 1)
		{
			TextRenderer.drawText("Włączyć dźwięk?", width / 2, height / 2, Graphics.BOTTOM | Graphics.HCENTER, 0xffffff, 0, g);
			TextRenderer.drawText("Tak", 3, height - 3, Graphics.BOTTOM | Graphics.LEFT, 0xffffff, 0, g);
			TextRenderer.drawText("Nie", width - 3, height - 3, Graphics.BOTTOM | Graphics.RIGHT, 0xffffff, 0, g);
		}
		else if (FRAME_before == 5)
		{
			TextRenderer.drawText(musicEnabled ? "Muzyka: włączona" : "Muzyka: wyłączona", width / 2, height / 2, Graphics.BOTTOM | Graphics.HCENTER, 0xffffff, 0, g);
			TextRenderer.drawText("Cofnij", width - 3, height - 3, Graphics.BOTTOM | Graphics.RIGHT, 0xffffff, 0, g);
		}
		else if (FRAME_before == 6)
		{
			help.drawScreen(g);
		}
		else if (screen != null)
		{
			screen.paint(g);
		}
	}

	protected void keyPressed(int keyCode)
	{
		Screen screen = screen();
		if (FRAME_before == 1)
		{
			// The raw key code goes to MusicController, which decides what each key means.
			MusicController.enableMusic(keyCode);
		}
		else if (FRAME_before == 5)
		{
			MusicController.toggleMusic(keyCode);
		}
		else if (FRAME_before == 6)
		{
			help.handleKey(keyCode);
		}
		else if (screen != null)
		{
			// The boolean the screen returns is not used.
			screen.keyPressed(keyCode);
		}
	}

	protected void pointerPressed(int x, int y)
	{
		if (FRAME_before == 6)
		{
			help.handleTap(x, y);
		}
		else if (screen() != null)
		{
			screen().pointerPressed(x, y);
		}
	}

	protected void pointerDragged(int x, int y)
	{
		// Drag and release have no case for 1, 5 or 6, and screen() is null there, so those frames
		// get neither event.
		if (screen() != null)
		{
			screen().pointerDragged(x, y);
		}
	}

	protected void pointerReleased(int x, int y)
	{
		if (screen() != null)
		{
			screen().pointerReleased(x, y);
		}
	}
}
