package org.ikags.core;

import javax.microedition.lcdui.Graphics;

/**
 * A screen that the engine paints and hands keys and pointer events to.
 */
public abstract class Screen
{
	public abstract void paint(Graphics g);

	/**
	 * Engine discards these results, so they change no dispatch.
	 */
	public abstract boolean keyPressed(int keyCode);

	public abstract boolean pointerPressed(int x, int y);

	public abstract boolean pointerDragged(int x, int y);

	public abstract boolean pointerReleased(int x, int y);
}
