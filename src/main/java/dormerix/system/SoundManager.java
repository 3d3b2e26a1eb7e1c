package dormerix.system;

import javax.microedition.media.Manager;

// The game's sounds: short tones, no sound files.
public final class SoundManager {
	public static final int COMMAND_ON = 15;
	public static final int COMMAND_OFF = 16;

	// note, duration in ms for each sound id
	private static final int[][] TONES = {
		{ 72, 40 }, { 79, 300 }, { 60, 80 }, { 64, 80 }, { 67, 80 }, { 69, 80 }, { 48, 120 }, { 50, 80 },
		{ 52, 80 }, { 55, 80 }, { 45, 150 }, { 74, 80 }, { 76, 80 }, { 84, 200 }, { 86, 250 }
	};

	private boolean enabled = true;
	private boolean paused;
	private int playing = -1;

	public void enable() {
		enabled = true;
	}

	public void disable() {
		enabled = false;
		playing = -1;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void handleCommand(int command, Object argument) {
		if (command == COMMAND_ON) {
			enable();
		} else if (command == COMMAND_OFF) {
			disable();
		}
	}

	// A negative id stops every sound.
	public void play(int id, Object argument) {
		if (id < 0 || id >= TONES.length) {
			playing = -1;
			return;
		}
		if (!enabled || paused || playing == id) {
			return;
		}
		playing = id;
		try {
			Manager.playTone(TONES[id][0], TONES[id][1], 60);
		} catch (Exception e) {
		}
	}

	public void stop(int id) {
		if (playing == id) {
			playing = -1;
		}
	}

	public void pauseAll() {
		paused = true;
		playing = -1;
	}

	public void resumeAll() {
		paused = false;
	}

	// A tone ends by itself; the next frame may play the same sound again.
	public void update() {
		playing = -1;
	}
}
