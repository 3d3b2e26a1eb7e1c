/*
 * Checks how races start, pause, restart and are left, and holds the static helpers that the other
 * race tests import. Progress and the saved game are cleared before each test.
 */
package dormerix.race;

import static dormerix.race.GameTestSupport.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import dormerix.b.Screen;

public class RaceStartTest {
	@Before
	public void boot() throws Exception {
		start();
		Game.sounds.disable();
		GameProgress.reset();
		RaceScreen.deleteGame();
	}

	@After
	public void soundOn() {
		Game.sounds.enable();
	}

	// A race begun from the set-up as the menus begin it: game type, race mode, the track's row.
	static RaceScreen startRace(int gameType, int mode, int track) {
		// Sets the static choices the menus would set, then moves down the track rows of
		// TrackSetupScreen. The result is null if FIRE starts no race.
		GameMode.current = gameType;
		RaceScreen.mode = mode;
		Constants.selectedGroup = 0;
		Screen.show(new TrackSetupScreen());
		for (int i = 0; i < track; i++) {
			key(DOWN);
		}
		key(FIRE);
		return Game.getRaceScreen();
	}

	// The start lights run out.
	static void go() {
		// useRealTime turns true only once these frames have run.
		frames(90);
	}

	static Runner player() {
		return (Runner) RaceScreen.getPlayerRider();
	}

	// The kart a step before the start line on the route's last node, at speed, with laps done.
	static void toLine(Actor kart, int laps, float z) {
		// lap is a byte, so counts above 127 wrap. On the last node, at x 1 with heading 0 and
		// speed -1.5, the kart crosses the line within five frames and wraps to node 0.
		kart.lap = (byte) laps;
		kart.setNodeIndex(RaceScreen.trackData.route.nodes.size() - 1);
		kart.setPosition(1.0F, 0.0F, z);
		kart.heading = 0.0F;
		kart.setSpeed(-1.5F);
	}

	static void framesUntil(Class screen, int most) {
		// Stops as soon as the screen is on top, after at most most frames, and the class name
		// labels a failure.
		for (int i = 0; i < most && !screen.isInstance(active()); i++) {
			frames(1);
		}
		assertTrue(screen.getName(), screen.isInstance(active()));
	}

	@Test
	public void aRaceOfEachKindLoadsItsTrackLinesTheKartsUpAndRunsTheClockAfterTheLights() {
		// as at launch, and as a result screen left before the others were in
		RaceScreen.lapCount = 0;
		// Leftover values of lapCount 0 and timeScale 20 must not carry into the new race. It sets
		// 3 laps, and 20 frames after the lights the clock reads between 500 and 1000.
		RaceScreen.timeScale = 20.0F;
		RaceScreen race = startRace(1, RaceScreen.MODE_PRACTICE, 1);
		assertNull(active());
		assertEquals(1, Constants.selectedGroup);
		assertEquals(3, RaceScreen.currentLevel);
		assertEquals(53, RaceScreen.trackData.goldTime);
		assertTrue(RaceScreen.trackData.weatherSnow);
		assertEquals(8, RaceScreen.actors.size());
		assertEquals(3, RaceScreen.lapCount);
		float[] slot = new float[3];
		// The player stands on grid slot 7, the last of eight, with x in slot[0] and z in slot[1].
		TrackData.getStartPosition(slot, 7);
		assertEquals(slot[0], player().getPosition()[0], 0.01F);
		assertEquals(slot[1], player().getPosition()[2], 0.01F);
		assertFalse(RaceScreen.useRealTime);
		go();
		assertTrue(RaceScreen.useRealTime);
		frames(20);
		assertTrue(player().getTime() > 500 && player().getTime() < 1000 && player().speed < 0.0F);
		assertTrue(RaceScreen.actors.indexOf(player()) > 4);
		assertFalse(race.isPaused());

		// Game type 0 in race mode is one kart over one lap.
		startRace(0, RaceScreen.MODE_RACE, 0);
		assertEquals(1, RaceScreen.actors.size());
		assertEquals(1, RaceScreen.lapCount);

		// From the event list, FIRE opens track set-up and SOFT_RIGHT returns. Two more FIREs
		// start event 4 as a 7-lap qualify with eight karts.
		GameProgress.eventIndex = 4;
		GameMode.current = 2;
		Screen.show(new EventSelectScreen());
		key(FIRE);
		assertTrue(active() instanceof TrackSetupScreen);
		key(SOFT_RIGHT);
		assertTrue(active() instanceof EventSelectScreen);
		key(FIRE);
		key(FIRE);
		assertEquals(4, RaceScreen.currentLevel);
		assertEquals(RaceScreen.MODE_QUALIFY, RaceScreen.mode);
		assertEquals(8, RaceScreen.actors.size());
		assertEquals(7, RaceScreen.lapCount);
	}

	@Test
	public void thePauseKeyAndIconOpenThePauseMenuWhichResumesRestartsAndLeaves() {
		RaceScreen race = startRace(0, RaceScreen.MODE_RACE, 0);
		go();
		// SOFT_RIGHT pauses, the clock stands still for 10 frames, and FIRE resumes.
		key(SOFT_RIGHT);
		assertTrue(race.isPaused());
		assertTrue(active() instanceof PauseMenu);
		long time = player().getTime();
		frames(10);
		assertEquals(time, player().getTime());
		key(FIRE);
		assertFalse(race.isPaused());
		assertNull(active());
		assertTrue(player().getTime() > time);

		// A tap at the bottom-right corner also pauses. The second entry restarts the race with
		// the clock at 0 and the lights again.
		tap(Game.screenWidth - 2, Game.screenHeight - 2);
		assertTrue(active() instanceof PauseMenu);
		key(DOWN);
		key(FIRE);
		assertNull(active());
		assertFalse(race.isPaused());
		assertFalse(RaceScreen.useRealTime);
		assertEquals(0, player().getTime());
		go();
		assertTrue(RaceScreen.useRealTime);

		// The third entry opens help. On a fresh PauseMenu, UP and then FIRE returns to the title.
		key(SOFT_RIGHT);
		key(DOWN);
		key(DOWN);
		key(FIRE);
		assertTrue(active() instanceof HelpMenu);
		Screen.show(new PauseMenu());
		key(UP);
		key(FIRE);
		assertTrue(active() instanceof TitleScreen);
	}
}
