/*
 * Drives the career through the running game and checks how an event's result becomes best score,
 * money, promotion, the career's end and the save. Each test begins with no saved game and reset
 * progress. score and reward reproduce the result screens, so a test can set several events'
 * results and then trigger a league end directly.
 */
package dormerix.race;

import static dormerix.race.ChampionshipScreensTest.dialogText;
import static dormerix.race.ChampionshipScreensTest.text;
import static dormerix.race.GameTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import dormerix.b.Screen;

public class ChampionshipProgressTest {
	@Before
	public void boot() throws Exception {
		// start boots the game only once per run, so state from earlier tests remains; deleting
		// the save and resetting progress gives every test the same beginning.
		start();
		RaceScreen.deleteGame();
		GameProgress.reset();
	}

	// The event's result, as the result screens record it.
	static void score(int event, int score) {
		GameProgress.eventIndex = event;
		GameProgress.setBestScore(event, score);
	}

	// The reward the result screens show after the current event.
	static void reward(int points) {
		// The screen is built and resumed without being shown; the tests then read the progress it
		// changed and the dialog it opens.
		new RewardScreen(points, null).onResume();
	}

	@Test
	public void raceResultsLeadToTheRewardWhichPaysSavesAndEndsTheRace() {
		GameMode.current = 2;
		RaceScreen race = new RaceScreen(0);
		Game.setRaceScreen(race);
		race.setOverlay(new RaceResultsScreen());
		// The player's index in the actor list is the place the race ends with, so it is the place
		// the test expects to be recorded.
		int place = RaceScreen.actors.indexOf(RaceScreen.getPlayerRider());
		// Confirming the results should store that place as event 0's best score, pay its points
		// as money, move on to event 1 and write a save.
		key(SOFT_LEFT);
		assertTrue(active() instanceof RewardScreen);
		assertEquals(place, GameProgress.getBestScore(0));
		assertEquals(PrizeTable.placePoints[place], GameProgress.money);
		assertEquals(1, GameProgress.eventIndex);
		assertTrue(RaceScreen.hasSavedGame());
		key(SOFT_LEFT);
		assertTrue(active() instanceof EventSelectScreen);
		assertNull(Game.getRaceScreen());
	}

	@Test
	public void rewardPaysByPlaceAndMedalTimesTheCity() {
		// Starting from zero money at event 0, each of the eight places pays exactly its own
		// placePoints entry.
		for (int place = 0; place < 8; place++) {
			GameProgress.money = 0;
			score(0, place);
			reward(PrizeTable.placePoints[place]);
			assertEquals(PrizeTable.placePoints[place], GameProgress.money);
		}
		assertEquals(100, PrizeTable.placePoints[0]);
		assertEquals(10, PrizeTable.placePoints[7]);
		GameProgress.money = 0;
		// A reward of 100 at event 8 adds 300 money, while a reward of 0 at event 7 adds nothing.
		score(8, 0);
		reward(100);
		assertEquals(300, GameProgress.money);
		score(7, 0);
		reward(0);
		assertEquals(300, GameProgress.money);
	}

	@Test
	public void leagueEndMovesUpGivesANewKartForAWonLeagueOrDrivesItAgain() {
		// Event 5 ends the first league; with no best scores stored, the player goes back to event
		// 0 and is told promotion failed.
		GameProgress.eventIndex = 5;
		reward(0);
		assertEquals(0, GameProgress.eventIndex);
		key(SOFT_LEFT);
		assertEquals(text("ID_HINT_FAILED_TO_PROMOTE"), dialogText());

		// Best scores of 1 at events 0 and 3 and 2 at event 2 are enough to move up to event 6,
		// but no win is counted.
		score(0, 1);
		score(3, 1);
		score(2, 2);
		GameProgress.eventIndex = 5;
		reward(0);
		assertEquals(6, GameProgress.eventIndex);
		assertEquals(0, GameProgress.wins);
		key(SOFT_LEFT);
		assertEquals(text("ID_HINT_PROMOTED_TO_NEXT_LEAGUE1"), dialogText());

		// Best scores of 0 at events 6, 9 and 8 win the second league: a win is counted, car 1
		// unlocks, 5000 money is paid and play moves on to event 12.
		score(6, 0);
		score(9, 0);
		score(8, 0);
		GameProgress.eventIndex = 11;
		GameProgress.money = 0;
		reward(0);
		assertEquals(12, GameProgress.eventIndex);
		assertEquals(1, GameProgress.wins);
		assertTrue(GameProgress.isUnlocked(1));
		assertEquals(5000, GameProgress.money);
		key(SOFT_LEFT);
		assertEquals(text("ID_HINT_PROMOTED_TO_NEXT_LEAGUE2B"), dialogText());
		key(SOFT_LEFT);
		assertTrue(active() instanceof EventSelectScreen);
	}

	@Test
	public void careerEndsAfterTheEighteenthEventAndItsOkDeletesTheSave() {
		// Failing at event 17 sends the player back to event 12, the start of the last league, and
		// the career goes on.
		GameProgress.eventIndex = 17;
		reward(0);
		assertEquals(12, GameProgress.eventIndex);
		key(SOFT_LEFT);
		assertEquals(text("ID_HINT_FAILED_CHAMPIONSHIPS"), dialogText());

		score(12, 0);
		score(15, 0);
		score(14, 0);
		GameProgress.eventIndex = 17;
		reward(0);
		assertTrue(GameProgress.isComplete());
		key(SOFT_LEFT);
		assertEquals(text("ID_HINT_END_OF_CHAMPIONSHIPS"), dialogText());
		key(SOFT_LEFT);
		assertTrue(active() instanceof EndOfCareerScreen);
		// Once the career is complete, fire on the championship menu reopens the end screen
		// instead of the events; its soft left deletes the save and returns to the title with
		// event 0.
		Screen.show(new ChampionshipMenu());
		key(FIRE);
		assertTrue(active() instanceof EndOfCareerScreen);
		key(SOFT_LEFT);
		assertTrue(active() instanceof TitleScreen);
		assertFalse(RaceScreen.hasSavedGame());
		assertEquals(0, GameProgress.eventIndex);
	}

	@Test
	public void upgradesAreBoughtInOrderUpToTheLastAndNeverOnCredit() {
		GridPosition car = GameProgress.getCar(1);
		// -2 means no money; the tab's level stays at -1, meaning nothing has been bought.
		assertEquals(-2, GameProgress.buyUpgrade(1, 2, false));
		assertEquals(-1, car.checkpoints[2]);
		GameProgress.money = 1000;
		// Each purchase returns the new level, 0 to 3; a fifth returns -1 because the last level
		// is already owned.
		for (int level = 0; level < 4; level++)
			assertEquals(level, GameProgress.buyUpgrade(1, 2, false));
		assertEquals(-1, GameProgress.buyUpgrade(1, 2, false));
		// The four levels cost 100, 120, 140 and 180, and each adds 0.03 to handling, which starts
		// at 0.3.
		assertEquals(1000 - 100 - 120 - 140 - 180, GameProgress.money);
		assertEquals(0.3f + 4 * 0.03f, car.handling, 1e-5f);
	}

	@Test
	public void continueAfterLeavingRestoresEventMoneyNameUpgradesAndBestScores() throws Exception {
		PlayerNameScreen.playerName = "ALICE";
		score(0, 2);
		score(1, 0);
		GameProgress.eventIndex = 2;
		GameProgress.money = 500;
		GameProgress.buyUpgrade(0, 0, false);
		float speed = GameProgress.getCar(0).speed;
		GameMode.current = 2;
		// destroyApp ends the game as the phone would; the checks below then expect the career to
		// be read back from what it saved.
		start().destroyApp(true);

		GameProgress.reset();
		// Progress and name are reset in memory first, so any matching value proves it came from
		// the save.
		PlayerNameScreen.playerName = "PLAYER";
		Screen.show(new ChampionshipMenu());
		key(FIRE);
		assertTrue(active() instanceof EventSelectScreen);
		assertEquals(2, GameProgress.eventIndex);
		// 500 less the 50 that tab 0's first upgrade costs.
		assertEquals(450, GameProgress.money);
		assertEquals("ALICE", PlayerNameScreen.playerName);
		assertEquals(0, GameProgress.getCar(0).checkpoints[0]);
		assertEquals(speed, GameProgress.getCar(0).speed, 1e-6f);
		assertEquals(2, GameProgress.getBestScore(0));
		assertEquals(0, GameProgress.getBestScore(1));
	}
}
