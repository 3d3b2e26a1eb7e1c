/*
 * Plays races to the finish and checks the practice results table, time-attack medals and
 * elimination. toLine puts the player just before the line on its final lap, so each race ends
 * within a few frames, and framesUntil waits for the results screen. The saved game,
 * GameMode.current and sounds are restored after each test.
 */
package dormerix.race;

import static dormerix.race.GameTestSupport.*;
import static dormerix.race.RaceStartTest.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RaceResultsTest {
	@Before
	public void boot() throws Exception {
		start();
		Game.sounds.disable();
		GameProgress.reset();
	}

	@After
	public void forgetTheChampionship() {
		RaceScreen.deleteGame();
		GameMode.current = 0;
		Game.sounds.enable();
	}

	@Test
	public void raceResultsListTheFinishersSortedByTotalTimeThenGoToTheRewardOrTheMenu() {
		// Finishing alone at timeScale 20 shows one row. The other rows fill in as the rest finish
		// and timeScale falls back to 1.
		startRace(1, RaceScreen.MODE_PRACTICE, 2);
		go();
		toLine(player(), 2, 0.0F);
		framesUntil(RaceResultsScreen.class, 90);
		RaceResultsScreen results = (RaceResultsScreen) active();
		assertEquals(20.0F, RaceScreen.timeScale, 0.0F);
		assertEquals(1, results.rows.size());
		for (int i = 0; i < 400 && RaceScreen.timeScale > 1.0F; i++) {
			frames(1);
		}
		assertEquals(1.0F, RaceScreen.timeScale, 0.0F);
		assertEquals(8, results.rows.size());
		// Rows follow the order of actors, giving the name and the formatted baseTime, and
		// baseTime never decreases down the table.
		for (int i = 0; i < 8; i++) {
			Actor actor = (Actor) RaceScreen.actors.elementAt(i);
			String[] row = (String[]) results.rows.elementAt(i);
			assertEquals(actor.getName(), row[1]);
			assertEquals(GameLoop.formatTime(actor.baseTime), row[2]);
			assertTrue(i == 0 || actor.baseTime >= ((Actor) RaceScreen.actors.elementAt(i - 1)).baseTime);
		}
		assertSame(player(), RaceScreen.actors.elementAt(0));
		// Leaving type 1 results goes to the title and drops the race screen.
		key(SOFT_LEFT);
		assertTrue(active() instanceof TitleScreen);
		assertNull(Game.getRaceScreen());

		startRace(2, RaceScreen.MODE_PRACTICE, 0);
		go();
		toLine(player(), 2, 0.0F);
		framesUntil(RaceResultsScreen.class, 90);
		key(SOFT_LEFT);
		// A type 2 win leads to the reward screen, and first-place points are then all the money.
		assertTrue(active() instanceof RewardScreen);
		assertEquals(PrizeTable.placePoints[0], GameProgress.money);
	}

	@Test
	public void timeAttackGivesGoldSilverBronzeOrNoMedalByTheTracksLimits() {
		for (int medal = 0; medal < 4; medal++) {
			// Resetting on each pass keeps an earlier medal from standing as the best score.
			GameProgress.reset();
			GameProgress.eventIndex = 2;
			startRace(0, RaceScreen.MODE_RACE, 0);
			go();
			TrackData track = RaceScreen.trackData;
			// Each pass sets the time 200 under one limit times 1000, and the best score must then
			// be 0, 1 or 2, or -1 once past bronze.
			int[] limits = { track.goldTime, track.silverTime, track.bronzeTime, track.bronzeTime + 10 };
			toLine(player(), 0, 0.0F);
			player().resetTimers();
			player().addTime(limits[medal] * 1000L - 200L);
			framesUntil(TimeAttackResultsScreen.class, 90);
			assertEquals(medal < 3 ? medal : -1, GameProgress.getBestScore(2));
			key(SOFT_LEFT);
			assertTrue(active() instanceof TitleScreen);
		}
		startRace(0, RaceScreen.MODE_RACE, 0);
		go();
		toLine(player(), 0, 0.0F);
		player().resetTimers();
		// Set to exactly goldTime times 1000 before crossing, the time earns 1, not gold.
		player().addTime(RaceScreen.trackData.goldTime * 1000L);
		framesUntil(TimeAttackResultsScreen.class, 90);
		assertEquals(1, GameProgress.getBestScore(2));
	}

	@Test
	public void eliminationDropsTheLastKartOfEachLapAndTellsWhetherThePlayerSurvived() {
		GameProgress.eventIndex = 1;
		startRace(2, RaceScreen.MODE_QUALIFY, 0);
		go();
		// The others are already at lap 1, so the player completes it last, is dropped and scores
		// -1.
		for (int i = 0; i < 8; i++) {
			((Actor) RaceScreen.actors.elementAt(i)).lap = 1;
		}
		toLine(player(), 0, 0.0F);
		framesUntil(EliminationResultsScreen.class, 30);
		assertEquals(7, RaceScreen.actors.size());
		assertFalse(RaceScreen.actors.contains(player()));
		assertEquals(-1, GameProgress.getBestScore(1));
		key(SOFT_LEFT);
		assertTrue(active() instanceof RewardScreen);

		GameProgress.eventIndex = 1;
		startRace(2, RaceScreen.MODE_QUALIFY, 0);
		go();
		// With two karts left, the player finishes lap 7 first. Only when the other kart crosses
		// is that kart dropped, and the player's score becomes 0.
		Actor last = (Actor) RaceScreen.actors.elementAt(0);
		RaceScreen.actors.removeAllElements();
		RaceScreen.actors.addElement(player());
		RaceScreen.actors.addElement(last);
		last.lap = 6;
		last.setNodeIndex(20);
		toLine(player(), 6, 0.0F);
		frames(5);
		assertEquals(7, player().lap);
		assertEquals(2, RaceScreen.actors.size());
		toLine(last, 6, 4.0F);
		frames(5);
		assertEquals(1, RaceScreen.actors.size());
		framesUntil(EliminationResultsScreen.class, 90);
		assertEquals(0, GameProgress.getBestScore(1));
	}
}
