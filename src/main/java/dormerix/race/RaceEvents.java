/*
 * Controllers register once with addListener. Each action method then sends its code to every
 * registered listener, in the order they were added.
 */
package dormerix.race;

// The player's race actions, passed as event codes to the controllers that listen for them.
public final class RaceEvents {
	private static final int STEER_LEFT = 1;
	private static final int STEER_RIGHT = 2;
	private static final int BRAKE = 3;
	private static final int BOOST = 4;
	private static final int RESTART = 5;
	public static int listenerCount = 0;
	/**
	 * Four slots; a fifth addListener would overrun the array. listenerCount marks the filled
	 * slots, and nothing in this class lowers it.
	 */
	private static Controller[] listeners = new Controller[4];

	public static void addListener(Controller listener) {
		listeners[listenerCount++] = listener;
	}

	public static void steerLeft() {
		send(STEER_LEFT);
	}

	public static void steerRight() {
		send(STEER_RIGHT);
	}

	public static void brake() {
		send(BRAKE);
	}

	public static void boost() {
		send(BOOST);
	}

	public static void restart() {
		send(RESTART);
	}

	private static void send(int code) {
		// Only the filled slots are visited.
		for (int i = 0; i < listenerCount; i++) {
			listeners[i].onEvent(code);
		}
	}
}
