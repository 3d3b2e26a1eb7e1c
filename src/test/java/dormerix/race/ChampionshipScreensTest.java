/*
 * Checks the championship's screens as a player reaches them by keys and taps: the menu, name
 * entry, event select, garage and leaderboard. Each test starts with no saved game and reset
 * progress. text and dialogText are shared with ChampionshipProgressTest, so expected strings
 * follow whichever language is chosen.
 */
package dormerix.race;

import static dormerix.race.GameTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import dormerix.b.Screen;
import dormerix.b.Widget;

public class ChampionshipScreensTest {
	@Before
	public void boot() throws Exception {
		start();
		RaceScreen.deleteGame();
		GameProgress.reset();
	}

	/**
	 * Looks the key up in the current language, so the checks hold in either language.
	 */
	static String text(String key) {
		return Game.texts.get(OptionsScreen.languageIndex, key);
	}

	// The text of the dialog shown now.
	static String dialogText() {
		// The cast fails when the active screen is not a dialog, which also fails the test.
		return ((DialogScreen) active()).body.getText();
	}

	@Test
	public void menuContinuesTheSaveAsksBeforeANewTournamentAndOpensItsScreens() {
		ChampionshipMenu menu = new ChampionshipMenu();
		// Without a save the menu has three rows, and fire on the first starts a new tournament,
		// asking first.
		assertEquals(3, menu.items.size());
		Screen.show(menu);
		key(FIRE);
		assertEquals(text("ID_HINT_ENTER_CHAMPIONSHIPS"), dialogText());
		key(SOFT_LEFT);
		assertTrue(active() instanceof PlayerNameScreen);

		// Saving with 777 money and then clearing it in memory shows that continue restores the
		// money from the save.
		GameProgress.money = 777;
		RaceScreen.saveGame();
		GameProgress.money = 0;
		menu = new ChampionshipMenu();
		assertEquals(text("TID_CONTINUE"), menu.items.elementAt(0));
		Screen.show(menu);
		key(FIRE);
		assertTrue(active() instanceof EventSelectScreen);
		assertEquals(777, GameProgress.money);

		// From the first row, down reaches the reset screen; up wraps past the top, so one up
		// selects the leaderboard and two select achievements.
		Screen.show(new ChampionshipMenu());
		key(DOWN);
		key(FIRE);
		assertTrue(active() instanceof ResetGameDataScreen);
		Screen.show(new ChampionshipMenu());
		key(UP);
		key(UP);
		key(FIRE);
		assertTrue(active() instanceof AchievementsScreen);
		Screen.show(new ChampionshipMenu());
		key(UP);
		key(FIRE);
		assertTrue(active() instanceof LeaderboardScreen);
		// Soft right backs out one level at a time: leaderboard to menu, then menu to the game
		// modes.
		key(SOFT_RIGHT);
		assertTrue(active() instanceof ChampionshipMenu);
		key(SOFT_RIGHT);
		assertTrue(active() instanceof GameMode);
	}

	@Test
	public void nameEntryTypesDeletesStopsAtSevenLettersAndStartsTheCareer() {
		PlayerNameScreen.playerName = text("EDIT_PLAYERS_DEFAULT_PLAYER");
		PlayerNameScreen screen = new PlayerNameScreen();
		Screen.show(screen);
		// Up, left and fire press a key that empties the default name.
		key(UP);
		key(LEFT);
		key(FIRE);
		assertEquals("", screen.name);
		// Confirming an empty name opens a dialog whose soft left returns to the same entry
		// screen.
		key(SOFT_LEFT);
		assertTrue(active() instanceof PlayerNameDialogScreen);
		key(SOFT_LEFT);
		assertSame(screen, active());

		key(RIGHT);
		key(DOWN);
		// Eight presses of A leave seven letters, so the eighth is refused.
		for (int i = 0; i < 8; i++)
			key(FIRE);
		assertEquals("AAAAAAA", screen.name);
		key(UP);
		key(LEFT);
		key(FIRE);
		// Up, left and fire remove one letter; tapping the centre of widget 1001 then adds B, so a
		// tap works the same keyboard as the keys.
		Widget b = screen.findWidget(1001);
		tap(b.x + b.width / 2, b.y + b.height / 2);
		assertEquals("AAAAAAB", screen.name);

		key(SOFT_LEFT);
		// Accepting the name shows the career hint, whose soft left opens the events with the
		// typed name kept.
		assertEquals(text("ID_HINT_ENTER_CAREER_SCREEN"), dialogText());
		key(SOFT_LEFT);
		assertTrue(active() instanceof EventSelectScreen);
		assertEquals("AAAAAAB", PlayerNameScreen.playerName);
	}

	@Test
	public void eventSelectStartsTheEventsRaceAndOpensGarageAndStats() {
		// Event 4's first row opens the track set-up, with the race mode taken from levelModes for
		// that event.
		GameProgress.eventIndex = 4;
		EventSelectScreen select = new EventSelectScreen();
		Screen.show(select);
		key(FIRE);
		assertTrue(active() instanceof TrackSetupScreen);
		assertEquals(RaceScreen.levelModes[4], RaceScreen.mode);

		Screen.show(select);
		key(DOWN);
		key(FIRE);
		assertEquals(text("ID_HINT_ENTER_GARAGE"), dialogText());
		key(SOFT_LEFT);
		assertTrue(active() instanceof GarageScreen);

		Screen.show(select);
		key(DOWN);
		key(FIRE);
		// The same screen keeps its row between showings, so one more down reaches the stats.
		assertTrue(active() instanceof StatsScreen);
		key(SOFT_RIGHT);
		assertSame(select, active());

		// Tapping widget 100 at event 4 sets the track group to 1, since 4 / 3 is 1.
		Constants.selectedGroup = 0;
		Widget race = select.findWidget(100);
		tap(race.x + race.width / 2, race.y + race.height / 2);
		assertTrue(active() instanceof TrackSetupScreen);
		assertEquals(1, Constants.selectedGroup);
	}

	@Test
	public void garageBuysTheSelectedTabsNextUpgradeOrSaysWhyNot() {
		// 60 money buys the first speed upgrade for 50, leaving 10 and adding 0.02 to speed; the
		// next row's upgrade is then refused for lack of money.
		GameProgress.money = 60;
		GridPosition car = GameProgress.getCar(0);
		float speed = car.speed;
		GarageScreen garage = new GarageScreen();
		Screen.show(garage);
		// Two frames let the garage lay out its widgets before widget 107's text is read.
		frames(2);
		assertEquals(text("SPEED_1"), garage.findWidget(107).getText().substring(0, text("SPEED_1").length()));
		key(FIRE);
		assertEquals(text("ID_UPGRADE_BOUGHT_NITRO"), dialogText());
		assertEquals(10, GameProgress.money);
		assertEquals(0, car.checkpoints[0]);
		assertEquals(speed + 0.02f, car.speed, 1e-6f);
		key(SOFT_LEFT);
		assertSame(garage, active());

		key(DOWN);
		key(FIRE);
		assertEquals(text("ID_UPGRADE_NO_ENOUGH_MONEY"), dialogText());
		assertEquals(10, GameProgress.money);
		key(SOFT_LEFT);

		GameProgress.money = 1000;
		float accel = car.accel;
		// The accel upgrade costs 200 and adds 0.05.
		key(RIGHT);
		key(UP);
		key(FIRE);
		assertEquals(800, GameProgress.money);
		assertEquals(0, car.checkpoints[1]);
		assertEquals(accel + 0.05f, car.accel, 1e-6f);
		key(SOFT_LEFT);

		// Setting that tab's level to 3 marks its last upgrade as owned, so the next try reports
		// none left.
		car.checkpoints[1] = 3;
		key(DOWN);
		key(FIRE);
		assertEquals(text("ID_UPGRADE_NO_MORE_UPGRADES"), dialogText());
		key(SOFT_LEFT);
		key(SOFT_RIGHT);
		assertTrue(active() instanceof EventSelectScreen);
	}

	@Test
	public void leaderboardShowsEachEventsBestResult() {
		ChampionshipProgressTest.score(0, 1);
		ChampionshipProgressTest.score(1, 0);
		ChampionshipProgressTest.score(2, 2);
		// The board is built after a reset, so the scores it shows come from the save.
		RaceScreen.saveGame();
		GameProgress.reset();
		LeaderboardScreen board = new LeaderboardScreen();
		// 18 rows, one per event, with the best result in column 2: a place counted from one
		// (score 1 shows "2."), qualified, a medal, or "-" where nothing is stored.
		assertEquals(18, board.rows.size());
		assertEquals("2.", ((String[]) board.rows.elementAt(0))[2]);
		assertEquals(text("ID_QUALIFIED"), ((String[]) board.rows.elementAt(1))[2]);
		assertEquals(text("ID_MEDAL_2"), ((String[]) board.rows.elementAt(2))[2]);
		assertEquals("-", ((String[]) board.rows.elementAt(3))[2]);
	}
}
