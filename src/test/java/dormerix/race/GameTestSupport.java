package dormerix.race;

import dormerix.b.Screen;

// Starts the game once per test run in MicroEmulator's headless host, as the phone would, then drives it frame by frame.
public final class GameTestSupport {
	public static final int SOFT_LEFT = -6;
	public static final int SOFT_RIGHT = -7;
	public static final int UP = -1;
	public static final int DOWN = -2;
	public static final int LEFT = -3;
	public static final int RIGHT = -4;
	public static final int FIRE = -5;

	private static Game game;
	// what the game showed first
	public static Screen firstScreen;

	// The running game, its own frame loop stopped so that the tests step it.
	public static synchronized Game start() throws Exception {
		// Later calls return the same game without a restart, so state carries from test to test.
		if (game == null) {
			org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "--device",
					"org/microemu/device/large/device.xml", "dormerix.race.Game" });
			// Waits at most 200 × 50 ms = 10 s for a first screen; after that firstScreen may be
			// null.
			for (int i = 0; i < 200 && Screen.getActive() == null; i++) {
				Thread.sleep(50);
			}
			firstScreen = Screen.getActive();
			game = Game.getInstance();
			game.pauseApp();
			Thread.sleep(100);
		}
		return game;
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Each step is a fixed 1/30 s, so 30 frames make one second of game time.
			game.step(1 / 30f);
		}
	}

	// Presses and lets go of a key, then runs a few frames.
	public static void key(int keyCode) {
		game.key(keyCode, true);
		game.key(keyCode, false);
		frames(8);
	}

	public static void tap(int x, int y) {
		game.pointer(x, y, true);
		game.pointer(x, y, false);
		frames(8);
	}

	public static Screen active() {
		return Screen.getActive();
	}
}
