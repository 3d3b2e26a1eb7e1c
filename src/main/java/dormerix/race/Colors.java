package dormerix.race;

/**
 * The colour is packed as 0xRRGGBB.
 */
public final class Colors {
	// the game's red
	public static int primary = 0xe2001a;
}
