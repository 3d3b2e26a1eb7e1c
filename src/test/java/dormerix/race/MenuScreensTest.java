/*
 * Walks the menus reached from the title by keys: game modes, championship entry, options, help
 * and achievements, each in the full edition 3 and in the trial, edition 4. The edition is set to
 * 3 before and after each test, so a test that switches to the trial leaves none of it behind.
 * text and dialogText read the active dialog's text in the current language.
 */
package dormerix.race;

import static dormerix.race.GameTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import dormerix.b.Screen;
import dormerix.system.Storage;
import dormerix.text.TextBundle;

public class MenuScreensTest {
	@Before
	public void boot() throws Exception {
		start();
		Game.variant = 3;
	}

	@After
	public void fullEdition() {
		// Restores the full edition even when a test fails after switching to the trial.
		Game.variant = 3;
	}

	static String text(String key) {
		return Game.texts.get(OptionsScreen.languageIndex, key);
	}

	static String dialogText() {
		return ((DialogScreen) active()).body.getText();
	}

	/**
	 * Reads a private field of AchievementsScreen by reflection; a null owner reads a static
	 * field.
	 */
	static Object field(Object owner, String name) throws Exception {
		Field field = AchievementsScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void mainMenuOpensGameModesOptionsHelpAndExitSaves() {
		Screen.show(new TitleScreen());
		key(FIRE);
		assertTrue(active() instanceof GameMode);
		Screen.show(new TitleScreen());
		key(DOWN);
		key(FIRE);
		assertTrue(active() instanceof OptionsScreen);
		Screen.show(new TitleScreen());
		key(DOWN);
		key(DOWN);
		// Soft left acts on the selected third row just as fire does.
		key(SOFT_LEFT);
		assertTrue(active() instanceof HelpMenu);

		// the trial's main menu holds only play and exit
		Game.variant = 4;
		TitleScreen menu = new TitleScreen();
		assertEquals(2, menu.items.size());
		// Deleting the configuration first shows that exit, the trial's second row, writes it.
		Storage.delete("Configuration");
		Screen.show(menu);
		key(DOWN);
		key(FIRE);
		assertTrue(Storage.exists("Configuration"));
	}

	@Test
	public void racesSetTheModeAndGoThroughTheirHintToTheSetup() {
		Screen.show(new GameMode());
		key(FIRE);
		// The first row sets mode 0 and race mode; its hint ignores soft right and goes on with
		// soft left.
		assertEquals(0, GameMode.current);
		assertEquals(RaceScreen.MODE_RACE, RaceScreen.mode);
		assertEquals(text("ID_HINT_ENTER_TIME_ATTACK"), dialogText());
		key(SOFT_RIGHT);
		assertTrue(active() instanceof HintDialog);
		key(SOFT_LEFT);
		assertTrue(active() instanceof TrackSetupScreen);

		Screen.show(new GameMode());
		key(DOWN);
		key(FIRE);
		assertEquals(1, GameMode.current);
		assertEquals(RaceScreen.MODE_PRACTICE, RaceScreen.mode);
		assertEquals(text("ID_HINT_ENTER_SINGLE_RACE"), dialogText());
		// Fire acts on the hint just as soft left does.
		key(FIRE);
		assertTrue(active() instanceof TrackSetupScreen);

		Screen.show(new GameMode());
		key(SOFT_RIGHT);
		assertTrue(active() instanceof TitleScreen);
	}

	@Test
	public void championshipOpensWithTheStoryOrTheChoiceAndStopsTheTrial() {
		RaceScreen.deleteGame();
		GameMode modes = new GameMode();
		Screen.show(modes);
		// Without a save, up wraps to the championship, mode 2, which opens the story; soft right
		// returns to the same modes screen, and fire then soft left go through the story to the
		// menu.
		key(UP);
		key(FIRE);
		assertEquals(2, GameMode.current);
		assertTrue(active() instanceof IntroStoryScreen);
		key(SOFT_RIGHT);
		assertSame(modes, active());
		key(FIRE);
		key(SOFT_LEFT);
		assertTrue(active() instanceof ChampionshipMenu);

		// With a save, a choice comes first: fire or soft right lead to the menu, while right then
		// soft left ask to reset the data.
		RaceScreen.saveGame();
		Screen.show(modes);
		key(FIRE);
		assertTrue(active() instanceof GameChoiceScreen);
		key(FIRE);
		assertTrue(active() instanceof ChampionshipMenu);
		Screen.show(new GameChoiceScreen());
		key(SOFT_RIGHT);
		assertTrue(active() instanceof ChampionshipMenu);
		Screen.show(new GameChoiceScreen());
		key(RIGHT);
		key(SOFT_LEFT);
		assertTrue(active() instanceof ResetGameDataScreen);
		key(SOFT_RIGHT);
		assertTrue(active() instanceof GameMode);

		// In the trial the first row shows a notice and leaves the mode at 0; soft left stays on
		// the notice and soft right returns to the title.
		Game.variant = 4;
		GameMode.current = 0;
		Screen.show(modes);
		key(FIRE);
		assertTrue(active() instanceof TrialInfoScreen);
		assertEquals(0, GameMode.current);
		key(SOFT_LEFT);
		assertTrue(active() instanceof TrialInfoScreen);
		key(SOFT_RIGHT);
		assertTrue(active() instanceof TitleScreen);
	}

	@Test
	public void optionsToggleSoundSwitchLanguageAndResetAfterAsking() {
		boolean sound = Game.sounds.isEnabled();
		int language = OptionsScreen.languageIndex;
		OptionsScreen options = new OptionsScreen();
		Screen.show(options);
		// Fire toggles the sound and relabels the first row with the new state; a second fire
		// toggles it back.
		key(FIRE);
		assertEquals(!sound, Game.sounds.isEnabled());
		assertEquals(text(sound ? "TID_OPTIONS_SOUND_OFF" : "TID_OPTIONS_SOUND_ON"), options.items.elementAt(0));
		key(FIRE);
		assertEquals(sound, Game.sounds.isEnabled());

		Object before = options.items.elementAt(1);
		key(DOWN);
		key(FIRE);
		// With two languages the choice flips between 0 and 1, and the row's label changes with
		// it.
		assertEquals(1 - language, OptionsScreen.languageIndex);
		assertEquals(1 - language, TextBundle.currentLanguage);
		assertFalse(before.equals(options.items.elementAt(1)));
		assertEquals(text("TID_LANGUAGE") + text(language == 0 ? "TID_LANGUAGE_GERMAN" : "TID_LANGUAGE_ENGLISH"), options.items.elementAt(1));
		key(FIRE);
		assertEquals(language, OptionsScreen.languageIndex);

		key(DOWN);
		key(FIRE);
		// Reset asks first: soft right keeps the money, while soft left clears it and deletes the
		// achievements store.
		assertTrue(active() instanceof ResetAppScreen);
		GameProgress.money = 500;
		key(SOFT_RIGHT);
		assertTrue(active() instanceof OptionsScreen);
		assertEquals(500, GameProgress.money);
		AchievementsScreen.saveAchievements();
		Screen.show(new ResetAppScreen());
		key(SOFT_LEFT);
		assertTrue(active() instanceof OptionsScreen);
		assertEquals(0, GameProgress.money);
		assertFalse(Storage.exists("Achievements"));
		key(SOFT_RIGHT);
		assertTrue(active() instanceof TitleScreen);

		Game.variant = 4;
		options = new OptionsScreen();
		// The trial's options have two rows, and their back leads to the pause menu.
		assertEquals(2, options.items.size());
		Screen.show(options);
		key(SOFT_RIGHT);
		assertTrue(active() instanceof PauseMenu);
	}

	@Test
	public void helpShowsControlsModesAndCreditsEachWithBack() {
		Screen.show(new HelpMenu());
		key(FIRE);
		// The controls text depends on whether the device has a touch screen.
		assertEquals(text(Game.touchScreen ? "TID_HELP_CONTROLS_TS" : "TID_HELP_CONTROLS"), dialogText());
		key(SOFT_RIGHT);
		assertTrue(active() instanceof HelpMenu);
		key(DOWN);
		key(FIRE);
		assertTrue(active() instanceof HelpModesMenu);
		key(DOWN);
		key(SOFT_LEFT);
		assertEquals(text("TID_HELP_TEXT_TOURNAMENT"), dialogText());
		key(SOFT_RIGHT);
		key(SOFT_RIGHT);
		assertTrue(active() instanceof HelpMenu);
		// Up then fire opens the credits, the help menu's third row.
		key(UP);
		key(FIRE);
		assertTrue(active() instanceof CreditsScreen);
		assertEquals(text("TID_CREDITS_TEXT"), dialogText());
		key(SOFT_RIGHT);
		// Two soft rights leave the credits and then help, ending on the title.
		key(SOFT_RIGHT);
		assertTrue(active() instanceof TitleScreen);

		// outside edition 3 help is opened from the pause menu
		Game.variant = 4;
		Screen.show(new HelpModesMenu());
		key(SOFT_RIGHT);
		assertTrue(active() instanceof PauseMenu);
		Screen.show(new HelpMenu());
		key(SOFT_RIGHT);
		assertTrue(active() instanceof PauseMenu);
	}

	@Test
	public void achievementsPageThroughTheNineMarkTheUnlockedAndAreSaved() throws Exception {
		AchievementsScreen.resetAchievements();
		AchievementsScreen screen = new AchievementsScreen();
		Screen.show(screen);
		// selectedIndex is static, hence the null owner; left from the first page changes it.
		Object first = field(null, "selectedIndex");
		key(LEFT);
		assertFalse(first.equals(field(null, "selectedIndex")));
		key(RIGHT);
		// Nine rights come back round to the first page, so there are nine pages and paging wraps.
		for (int i = 0; i < 9; i++) {
			assertEquals(i == 0, first.equals(field(null, "selectedIndex")));
			key(RIGHT);
		}
		assertEquals(first, field(null, "selectedIndex"));
		// With none unlocked the header shows image 1; after the first achievement is unlocked it
		// shows image 0.
		assertSame(SceneAssets.achievementImages[1], field(screen, "headerIcon"));

		GameSession.mode = 0;
		GameMode.current = 2;
		AchievementsScreen.unlockAchievement(((Integer) first).intValue());
		// Saving, resetting and loading shows that the unlock is kept in the store.
		AchievementsScreen.saveAchievements();
		AchievementsScreen.resetAchievements();
		assertTrue(AchievementsScreen.loadAchievements());
		Screen.show(screen = new AchievementsScreen());
		assertSame(SceneAssets.achievementImages[0], field(screen, "headerIcon"));
		key(SOFT_RIGHT);
		assertTrue(active() instanceof GameMode);
		// Clears the achievements and saves that state, so later tests start with none unlocked.
		AchievementsScreen.resetAchievements();
		AchievementsScreen.saveAchievements();
	}
}
