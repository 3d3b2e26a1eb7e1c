package dormerix.race;

public final class Settings {
	// the cockpit image (0..2); -1 until a race sets it
	public static int hudStyle = -1;
}
