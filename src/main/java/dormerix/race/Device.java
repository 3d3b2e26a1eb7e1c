package dormerix.race;

public final class Device {
	// 2: the screen is tall enough for the cockpit view under the race (240x320 and up), 1: no cockpit
	public static int getLayout() {
		// A height of exactly 320 gets the cockpit; 319 and less do not.
		return Game.screenHeight >= 320 ? 2 : 1;
	}
}
