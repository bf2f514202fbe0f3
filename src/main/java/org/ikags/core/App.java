package org.ikags.core;

import javax.microedition.midlet.MIDlet;

/**
 * MIDlet base: keeps the running MIDlet so that any screen can end it.
 */
public abstract class App extends MIDlet
{
	/**
	 * Null until an App is constructed, so quit() needs a running MIDlet.
	 */
	private static App running;

	protected App()
	{
		running = this;
	}

	protected abstract void destroyApp(boolean unconditional);

	// アプリケーションを終了する
	public static void quit()
	{
		running.destroyApp(true);
		// Runs after destroyApp, so the subclass's cleanup comes before the MIDlet is ended.
		running.notifyDestroyed();
	}
}
