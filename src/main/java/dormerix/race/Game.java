/*
 * Runs the MIDlet: load reads the screen size, builds the off-screen frame and fonts and loads
 * texts, settings, images and saves, then shows the first screen. A thread calls step about every
 * 33 ms, updating and drawing the race and then the active Screen into the frame image, which the
 * canvas copies on paint. Key and pointer events go to the active Screen, or to the race screen
 * when none is shown, and key presses also set bits that the is...Pressed queries read. step, key
 * and pointer are synchronized on the Game, so input never lands mid-frame.
 */
package dormerix.race;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import dormerix.b.Screen;
import dormerix.graphics.Painter;
import dormerix.input.KeyEvent;
import dormerix.input.PointerEvent;
import dormerix.system.SoundManager;
import dormerix.system.SysApp;
import dormerix.text.GameFont;
import dormerix.text.TextBundle;

// The MIDlet: loads the game, then runs the frame loop and hands the input on.
public final class Game extends MIDlet implements Runnable {
	public static TextBundle texts;
	public static int screenWidth = 240;
	public static int screenHeight = 320;
	public static GameFont font;
	public static GameFont smallFont;
	public static GameFont largeFont;
	public static SoundManager sounds = new SoundManager();
	// the edition: 3 the full game, 4 the trial
	public static int variant = 3;
	public static boolean touchScreen;
	public static WeatherEffect weather;
	/**
	 * Seconds of the last step, at most 0.1.
	 */
	public static float frameTime;
	public static int pauseKey = Screen.SOFT_RIGHT;
	public static boolean languageSwitchable;
	public static int settingA;
	public static int settingB;
	// the app properties read so far
	public static Hashtable saveData = new Hashtable();

	/**
	 * One bit per driving control in heldKeys; several can be held together.
	 */
	private static final int LEFT = 1;
	private static final int RIGHT = 2;
	private static final int BRAKE = 4;
	private static final int BOOST = 8;
	/**
	 * Target frame length, about 30 frames a second.
	 */
	private static final int FRAME_MILLIS = 33;

	private static Game instance;
	/**
	 * The race drawn under the active screen; null outside a race.
	 */
	private static RaceScreen raceScreen;
	private static int heldKeys;

	final GameCanvas canvas = new GameCanvas();
	/**
	 * Off-screen image each frame is drawn into; being set also marks that load has run.
	 */
	private Image frame;
	/**
	 * The running frame thread; pauseApp and destroyApp null it, which ends run at its next check.
	 */
	private Thread loop;
	private long lastFrame;

	public Game() {
		instance = this;
	}

	public static Game getInstance() {
		return instance;
	}

	public static Game config() {
		return instance;
	}

	// An app property as a number; def when it is missing or no number.
	public int getInt(String key, int def) {
		Object value = saveData.get(key);
		if (value == null) {
			try {
				// A parsed value is cached in saveData; a missing or bad one is not, so it is
				// looked up again next time.
				value = Integer.valueOf(getAppProperty(key).trim());
			} catch (Exception e) {
				return def;
			}
			saveData.put(key, value);
		}
		return ((Integer) value).intValue();
	}

	protected void startApp() {
		// startApp comes again after a pause; a set frame skips a second load.
		if (frame == null) {
			load();
		}
		Display.getDisplay(this).setCurrent(canvas);
		// Resetting lastFrame keeps the pause out of the first step's time.
		lastFrame = System.currentTimeMillis();
		loop = new Thread(this);
		loop.start();
	}

	private void load() {
		// Full screen mode is set before reading the size so the frame image matches the whole
		// display.
		canvas.setFullScreenMode(true);
		screenWidth = canvas.getWidth();
		screenHeight = canvas.getHeight();
		frame = Image.createImage(screenWidth, screenHeight);
		Painter.setGraphics(frame.getGraphics());
		SysApp.display = Display.getDisplay(this);
		touchScreen = canvas.hasPointerEvents();
		variant = getInt("Dormerix-Edition", variant);
		font = new GameFont(javax.microedition.lcdui.Font.SIZE_MEDIUM);
		smallFont = new GameFont(javax.microedition.lcdui.Font.SIZE_SMALL);
		largeFont = new GameFont(javax.microedition.lcdui.Font.SIZE_LARGE);
		// Texts come before languageSwitchable and the default player name, which read them.
		texts = TextBundle.load("/gameTexts.EEE", OptionsScreen.languageIndex);
		languageSwitchable = texts.getLanguageCount() > 1;
		PlayerNameScreen.playerName = texts.get(OptionsScreen.languageIndex, "EDIT_PLAYERS_DEFAULT_PLAYER");
		OptionsScreen.loadConfiguration();
		weather = new WeatherEffect();
		SceneAssets.loadMenuImages();
		SceneAssets.loadGameImages();
		AchievementsScreen.loadAchievements();
		GameProgress.initTracks();
		GameProgress.initCars();
		// the saved championship, so that leaving the game saves it back and not a blank one
		if (RaceScreen.hasSavedGame()) {
			RaceScreen.loadGame();
		}
		Screen.show(new SoundPromptScreen());
	}

	protected void pauseApp() {
		loop = null;
	}

	protected void destroyApp(boolean unconditional) {
		loop = null;
		OptionsScreen.saveConfiguration();
		AchievementsScreen.saveAchievements();
		// Only a championship in progress is saved.
		if (GameMode.current == 2) {
			RaceScreen.saveGame();
		}
	}

	// Saves and ends the MIDlet.
	public void exit() {
		destroyApp(true);
		notifyDestroyed();
	}

	public void run() {
		Thread self = Thread.currentThread();
		// Compares with its own thread, so a thread from an earlier startApp stops once loop is
		// replaced or nulled.
		while (loop == self) {
			long start = System.currentTimeMillis();
			// Elapsed time is capped: a 500 ms stall counts as 0.1 s.
			step(Math.min(0.1f, (start - lastFrame) / 1000f));
			lastFrame = start;
			canvas.repaint();
			try {
				// Sleeps for the rest of the 33 ms: 10 ms of work gives 23 ms, and 40 ms gives the
				// 5 ms floor.
				Thread.sleep(Math.max(5, FRAME_MILLIS - (System.currentTimeMillis() - start)));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	// One frame: the race, then the screen shown over it.
	synchronized void step(float seconds) {
		frameTime = seconds;
		// A fresh Graphics each frame starts with the default clip and settings.
		Painter.setGraphics(frame.getGraphics());
		if (raceScreen != null) {
			raceScreen.update(seconds);
			raceScreen.render();
			// Resets any clip the race left, so the screen above can draw anywhere.
			Painter.setClip(0, 0, screenWidth, screenHeight);
		}
		// The active screen is drawn after the race, over it.
		Screen screen = Screen.getActive();
		if (screen != null) {
			screen.update(seconds);
			screen.render();
		}
	}

	public static RaceScreen getRaceScreen() {
		return raceScreen;
	}

	// The frame loop runs this race from now on.
	public static void setRaceScreen(RaceScreen race) {
		raceScreen = race;
	}

	// Ends the race and shows the main menu.
	public void returnToMenu() {
		// Dropping raceScreen stops the race from being updated and drawn.
		raceScreen = null;
		sounds.resumeAll();
		Screen.show(new TitleScreen());
	}

	public static long getTime() {
		return System.currentTimeMillis();
	}

	// Forgets the keys held so far.
	public static void restoreState() {
		heldKeys = 0;
	}

	public static boolean isLeftPressed() {
		// Each query joins the key bit with a touch flag that RaceScreen keeps.
		return (heldKeys & LEFT) != 0 || RaceScreen.btnLeftPressed;
	}

	public static boolean isRightPressed() {
		return (heldKeys & RIGHT) != 0 || RaceScreen.btnMiddlePressed;
	}

	public static boolean isBrakePressed() {
		return (heldKeys & BRAKE) != 0 || RaceScreen.btnBottomPressed;
	}

	public static boolean isBoostPressed() {
		return (heldKeys & BOOST) != 0 || RaceScreen.btnRightPressed;
	}

	synchronized void key(int keyCode, boolean pressed) {
		int action = 0;
		try {
			// getGameAction may throw for a code the device does not map; such a key is treated as
			// no action.
			action = canvas.getGameAction(keyCode);
		} catch (Exception e) {
		}
		// Each key maps to at most one control, the first match in this order; FIRE and 5 both
		// mean BOOST.
		int mask = action == Canvas.LEFT || keyCode == Canvas.KEY_NUM4 ? LEFT
				: action == Canvas.RIGHT || keyCode == Canvas.KEY_NUM6 ? RIGHT
				: action == Canvas.DOWN || keyCode == Canvas.KEY_NUM8 ? BRAKE
				: action == Canvas.UP || action == Canvas.FIRE || keyCode == Canvas.KEY_NUM2 || keyCode == Canvas.KEY_NUM5 ? BOOST : 0;
		// The bit is kept even when a screen takes the key.
		heldKeys = pressed ? heldKeys | mask : heldKeys & ~mask;
		Screen screen = Screen.getActive();
		// A shown screen takes all input; the race gets it only when no screen is active.
		if (screen != null) {
			if (pressed) {
				screen.keyPressed(keyCode, action);
			} else {
				screen.keyReleased(keyCode, action);
			}
		} else if (raceScreen != null) {
			raceScreen.onKeyEvent(new KeyEvent(keyCode, action, pressed));
		}
	}

	synchronized void pointer(int x, int y, boolean pressed) {
		Screen screen = Screen.getActive();
		if (screen != null) {
			if (pressed) {
				screen.pointerPressed(x, y);
			} else {
				screen.pointerReleased(x, y);
			}
		} else if (raceScreen != null) {
			raceScreen.onPointerEvent(new PointerEvent(x, y, pressed));
		}
	}

	final class GameCanvas extends Canvas {
		protected void paint(Graphics g) {
			// Shows the last finished frame; before load there is nothing to draw.
			if (frame != null) {
				g.drawImage(frame, 0, 0, Graphics.TOP | Graphics.LEFT);
			}
		}

		public void keyPressed(int keyCode) {
			key(keyCode, true);
		}

		public void keyReleased(int keyCode) {
			key(keyCode, false);
		}

		public void pointerPressed(int x, int y) {
			pointer(x, y, true);
		}

		public void pointerReleased(int x, int y) {
			pointer(x, y, false);
		}
	}
}
