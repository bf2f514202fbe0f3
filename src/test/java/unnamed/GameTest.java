/*
 * Checks the whole game from outside by driving the real MIDlet in a headless emulator: start
 * launches it on its own thread and waits until an Engine is the current screen, then each test
 * sends keys and touches through the shared DisplayAccess. Private fields are read through
 * reflection. Tests run in name order and depend on one another: b leaves the scores 7 and 5 that
 * d reads, i deletes the record store only after that, and z ends the MIDlet last. Each input
 * helper calls sync so that asserts see the state after the event was handled.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.ikags.core.Engine;
import org.ikags.fninja.Game;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the MIDlet once in MicroEmulator and plays it through the engine, job by job. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
	/**
	 * Set once in start and used by every test; display gives the emulator's input and event
	 * queue.
	 */
	private static DisplayAccess display;
	private static Engine engine;

	/**
	 * Lets the polled lambdas throw checked exceptions, such as the reflection in field.
	 */
	interface Check { boolean ok() throws Exception; }

	private static void waitFor(Check check) throws Exception
	{
		// Polls every 10 ms for up to 10 seconds, then fails with "timed out".
		long end = System.currentTimeMillis() + 10000;
		while (!check.ok())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	private static Object field(Object owner, String name) throws Exception
	{
		// A Class owner means a static field of that class; Field.get ignores its argument for
		// static fields, so passing the Class works.
		Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	// waits until the emulator's event thread has handled the events sent before
	private static void sync() throws Exception
	{
		// An array, so the lambda can set the flag even though the local must be effectively
		// final.
		final boolean[] done = new boolean[1];
		display.getDisplay().callSerially(() -> done[0] = true);
		waitFor(() -> done[0]);
	}

	private static void key(int code) throws Exception
	{
		display.keyPressed(code);
		sync();
	}

	private static void touch(int x, int y) throws Exception
	{
		display.pointerPressed(x, y);
		sync();
	}

	private static void menu(int item) throws Exception
	{
		// Five up presses reach the first item, then item down presses and select; for item 2 that
		// is five -3, two -4 and one -5.
		for (int i = 0; i < 5; i++) key(-3);
		for (int i = 0; i < item; i++) key(-4);
		display.keyPressed(-5);
		// Item 4 ends the MIDlet, so there is no sync and z_exitEndsTheMidlet waits on the
		// engine's running flag instead.
		if (item != 4) sync();
	}

	private static Fruit still(int kind, int x, int y)
	{
		Fruit f = new Fruit(kind, true);
		f.startX = f.x = x;
		f.startY = f.y = y;
		return f;
	}

	@BeforeClass
	public static void start() throws Exception
	{
		// The in-memory record store keeps runs apart; the system class loader makes the statics
		// read here the ones the MIDlet uses.
		new Thread(() -> Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory", Game.class.getName() })).start();
		// Assigns display inside the check, so it is set as soon as it exists.
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Game
				&& (display = MIDletBridge.getMIDletAccess().getDisplayAccess()) != null
				&& display.getCurrent() instanceof Engine);
		engine = (Engine) display.getCurrent();
	}

	@Test
	public void a_startAsksForSoundThenMenu() throws Exception
	{
		// State 1 is the sound question; -7 answers it with music off and leads to the menu, state
		// 2.
		assertEquals(1, Engine.FRAME_before);
		key(-7);
		assertEquals(2, Engine.FRAME_before);
		assertFalse(Engine.musicEnabled);
		assertNotEquals(Player.STARTED, ((Player) field(MusicPlayer.class, "player")).getState());
	}

	@Test
	public void b_gamePlayedToGameOverSavesScore() throws Exception
	{
		menu(1);
		assertEquals(3, Engine.FRAME_before);
		final GameScreen game = (GameScreen) field(engine, "game");
		// The playfield is built after the state change, so the test waits for it.
		waitFor(() -> game.playfield != null);
		touch(88, 110);
		assertFalse((Boolean) field(game, "beginFlg"));
		final FruitField field = game.playfield;
		final Vector fruits = (Vector) field(field, "fruits");
		// Clears the random fruits so only the ones placed by the test are cut.
		fruits.removeAllElements();

		// a drag across five fruits cuts each into two halves
		for (int x = 20; x < 170; x += 30) fruits.addElement(still(1, x, 110));
		display.pointerPressed(5, 110);
		display.pointerDragged(170, 110);
		// The score rises during the drag, before release: the fruits at x 20, 50, 80, 110 and 140
		// lie on the path from x 5 to 170.
		waitFor(() -> GameScreen.score == 5);
		display.pointerReleased(170, 110);
		// Five cut fruits, two halves each.
		assertEquals(10, ((Vector) field(field, "halves")).size());
		assertTrue(fruits.isEmpty());

		// key 5 cuts the middle ninth
		fruits.addElement(still(2, 88, 110));
		key(Canvas.KEY_NUM5);
		assertEquals(6, GameScreen.score);

		// a fruit below the screen, also past its right edge, costs a life
		fruits.addElement(still(3, Engine.width + 50, Engine.height + 200));
		// Lives start at three here, so one fruit lost leaves two.
		waitFor(() -> GameScreen.lives == 2);

		// a thrown fruit rises from below the screen, falls off and costs a life
		Field r = FruitField.class.getDeclaredField("r");
		r.setAccessible(true);
		// A seeded Random makes the next throw repeatable: a fruit that is not a bomb (kind 0).
		r.set(field, new Random(2));
		waitFor(() -> fruits.size() == 1);
		final Fruit thrown = (Fruit) fruits.elementAt(0);
		assertTrue(thrown.kind != 0);
		waitFor(() -> thrown.y < Engine.height / 2);
		waitFor(() -> GameScreen.lives == 1);
		assertTrue(fruits.isEmpty());

		// cutting a bomb takes three lives; a key then saves the score and goes back, starting no game
		fruits.addElement(still(0, 88, 110));
		// Waits until isCutOut is false, so the key press can cut the bomb.
		waitFor(() -> !(Boolean) field(field, "isCutOut"));
		key(Canvas.KEY_NUM5);
		// FRAME_FLAG false marks the game as over.
		waitFor(() -> !GameScreen.FRAME_FLAG);
		key(Canvas.KEY_NUM5);
		assertEquals(2, Engine.FRAME_before);
		assertFalse(GameScreen.FRAME_FLAG);
		Game.records.load();
		// The final score 7 goes first and pushes one default 5 off the ten-entry list.
		assertEquals(7, Game.records.scores[0]);
		assertEquals(5, Game.records.scores[1]);
		assertEquals(5, Game.records.scores[9]);
	}

	@Test
	public void c_pauseStopsTheGameAndTheCornerLeavesIt() throws Exception
	{
		menu(1);
		final GameScreen game = (GameScreen) field(engine, "game");
		touch(88, 110);
		assertFalse((Boolean) field(game, "beginFlg"));
		final Fruit fruit = still(1, 30, Engine.height - 40);
		((Vector) field(game.playfield, "fruits")).addElement(fruit);
		key(-6);
		// With -6 pausing, elapsed must stay the same for 300 ms; after -7 it grows again.
		float elapsed = fruit.elapsed;
		Thread.sleep(300);
		assertEquals(elapsed, fruit.elapsed, 0);
		key(-7);
		waitFor(() -> fruit.elapsed > elapsed);
		// a touch off the corner, or a cutting key, goes back to the game and cuts nothing
		key(-6);
		// A touch on the fruit itself only resumes the game; the fruit is still there.
		touch(30, Engine.height - 40);
		assertFalse(game.pause);
		assertTrue(((Vector) field(game.playfield, "fruits")).contains(fruit));
		key(-6);
		key(Canvas.KEY_NUM5);
		assertFalse(game.pause);
		key(-6);
		// The bottom-right corner leaves to the menu without a game over.
		touch(Engine.width - 5, Engine.height - 5);
		assertEquals(2, Engine.FRAME_before);
		assertFalse(GameScreen.FRAME_FLAG);
	}

	@Test
	public void d_resultsListTheSortedScoresAndCofnijGoesBack() throws Exception
	{
		menu(0);
		assertEquals(7, Engine.FRAME_before);
		String[] lines = Game.resultsScreen.lines;
		assertEquals(10, lines.length);
		// Lines are sorted highest first, so 7 comes before the fives.
		assertTrue(lines[0], lines[0].endsWith(":7"));
		assertTrue(lines[9], lines[9].endsWith(":5"));
		touch(Engine.width - 5, Engine.height - 5);
		assertEquals(2, Engine.FRAME_before);
	}

	@Test
	public void e_aboutChangesTabsByKeyAndTouch() throws Exception
	{
		menu(3);
		assertEquals(6, Engine.FRAME_before);
		Object help = field(engine, "help");
		key(-2);
		key(-2);
		assertEquals(2, field(help, "tab"));
		// A touch near the top edge picks tab 1.
		touch(Engine.width / 2, 3);
		assertEquals(1, field(help, "tab"));
		key(-6);
		assertEquals(2, Engine.FRAME_before);
	}

	@Test
	public void f_soundSettingStartsAndStopsTheMusic() throws Exception
	{
		Player player = (Player) field(MusicPlayer.class, "player");
		menu(2);
		assertEquals(5, Engine.FRAME_before);
		key(-5);
		assertTrue(Engine.musicEnabled);
		key(-6);
		assertEquals(2, Engine.FRAME_before);
		assertEquals(Player.STARTED, player.getState());
		menu(2);
		key(Canvas.KEY_NUM4);
		key(-7);
		assertFalse(Engine.musicEnabled);
		assertNotEquals(Player.STARTED, player.getState());
		// A new MusicPlayer replaces the static player, so the field now holds the WAV player.
		new MusicPlayer("/tone.wav", 1);
		assertEquals("audio/x-wav", ((Player) field(MusicPlayer.class, "player")).getContentType());
	}

	@Test
	public void g_spriteFramesAdvanceWrapAndMirror() throws Exception
	{
		AnimatedSprite effect = new AnimatedSprite(0, 0, 0, 9, true);
		Image image = Image.createImage(100, 100);
		// Each draw moves frame on by one, so seven draws give 7.
		for (int i = 0; i < 7; i++) effect.draw(image.getGraphics());
		assertEquals(7, effect.frame);

		int[] pixel = new int[1];
		AnimatedSprite half = new AnimatedSprite(0, 0, 0, 5, false);
		half.offsetX = half.offsetY = 50;
		half.draw(image.getGraphics());
		// (40, 50) lies left of the origin at 50; the plain sprite covers it in red, while the
		// mirrored one is drawn to the right and leaves the white of a new mutable image.
		image.getRGB(pixel, 0, 1, 40, 50, 1, 1);
		assertEquals(0xe02020, pixel[0] & 0xffffff);
		image = Image.createImage(100, 100);
		half = new AnimatedSprite(0, 0, 0, 5, true);
		half.offsetX = half.offsetY = 50;
		half.draw(image.getGraphics());
		image.getRGB(pixel, 0, 1, 40, 50, 1, 1);
		assertEquals(0xffffff, pixel[0] & 0xffffff);
	}

	@Test
	public void h_configFilesReadAsLines() throws Exception
	{
		assertArrayEquals(new String[] { "Owoce", "Ver. 1.1" }, TextRenderer.readLines("/config/about.txt"));
		// A missing resource gives null, not an empty array.
		assertNull(TextRenderer.readLines("/config/none.txt"));
	}

	@Test
	public void i_firstLoadOfANewStoreGivesTheFives() throws Exception
	{
		// Deleting the store makes load start over with ten fives and leaves musicEnabled as it
		// was set.
		RecordStore.deleteRecordStore("ikafruitninja");
		Engine.musicEnabled = false;
		RecordStorage records = new RecordStorage();
		records.load();
		assertArrayEquals(new int[] { 5, 5, 5, 5, 5, 5, 5, 5, 5, 5 }, records.scores);
		assertFalse(Engine.musicEnabled);
	}

	@Test
	public void z_exitEndsTheMidlet() throws Exception
	{
		menu(4);
		waitFor(() -> !(Boolean) field(engine, "running"));
		waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof Game));
	}
}
