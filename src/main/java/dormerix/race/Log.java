package dormerix.race;

public final class Log {
	// the levels written: 4 errors, 16 progress notes
	public static int levels = 4;

	public static void write(int level, String message) {
		if ((levels & level) != 0) {
			System.out.println(message);
		}
	}
}
