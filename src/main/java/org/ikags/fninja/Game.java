package org.ikags.fninja;

import javax.microedition.lcdui.Display;

import org.ikags.core.App;
import org.ikags.core.Engine;

import unnamed.RecordStorage;
import unnamed.ResultsScreen;

/**
 * The MIDlet: one record store and one results screen for the whole program.
 */
public final class Game extends App
{
	/**
	 * Created when the class loads and shared by every screen.
	 */
	public static RecordStorage records = new RecordStorage();
	public static ResultsScreen resultsScreen = new ResultsScreen();

	private Engine engine;

	protected void startApp()
	{
		// startApp can run again after a pause; the engine, and so its frame thread, is made only
		// once.
		if (engine == null)
		{
			engine = new Engine();
		}
		Display.getDisplay(this).setCurrent(engine);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
		// Only ends the frame loop after its current frame; nothing waits for it.
		engine.stop();
	}
}
