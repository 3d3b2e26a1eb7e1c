package dormerix.race;

/**
 * TrackSetupScreen rewrites selectedGroup on each pick, so the set-up opens on the last track
 * chosen.
 */
public final class Constants {
	// laps of a time attack outside the championship
	public static int defaultLapCount = 1;
	// the track (0..5) the race set-up offers first
	public static int selectedGroup = 0;
}
