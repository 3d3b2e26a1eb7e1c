/*
 * Checks rules shared by the menus: how list rows and soft keys answer keys and taps, how the
 * language choice wraps, and that the configuration survives a save and a load. Every test runs as
 * edition 3, and shared values are put back at the end so that the later tests find them
 * unchanged.
 */
package dormerix.race;

import static dormerix.race.GameTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import dormerix.b.Screen;
import dormerix.text.TextBundle;

public class MenuRulesTest {
	@Before
	public void boot() throws Exception {
		start();
		Game.variant = 3;
	}

	@Test
	public void listRowsAndSoftKeysReachTheScreenByKeyAndPointer() {
		GameMode modes = new GameMode();
		Screen.show(modes);
		// Up from the first row wraps to the last, row 2, and down wraps back to row 0.
		key(UP);
		assertEquals(2, modes.selectedIndex);
		key(DOWN);
		assertEquals(0, modes.selectedIndex);
		// A tap just inside the second row selects it and acts on it, setting mode 1 and opening
		// its hint.
		tap(Game.screenWidth / 2, modes.listTop + modes.rowHeight + 1);
		assertEquals(1, GameMode.current);
		assertTrue(active() instanceof HintDialog);
		// On the hint the bottom-right corner does nothing, and the bottom-left soft key goes on
		// to the track set-up.
		tap(Game.screenWidth - 1, Game.screenHeight - 1);
		assertTrue(active() instanceof HintDialog);
		tap(0, Game.screenHeight - 1);
		assertTrue(active() instanceof TrackSetupScreen);

		Screen.show(modes);
		// On the game modes, the bottom-right soft key returns to the title.
		tap(Game.screenWidth - 1, Game.screenHeight - 1);
		assertTrue(active() instanceof TitleScreen);

		// a list that acts on fire, as the help menu does, acts on a tapped row too
		HelpMenu help = new HelpMenu();
		Screen.show(help);
		tap(Game.screenWidth / 2, help.listTop + 2 * help.rowHeight + 1);
		assertTrue(active() instanceof CreditsScreen);
	}

	@Test
	public void languageWrapsRoundTheBundleOnlyWhenSwitchable() {
		int language = OptionsScreen.languageIndex;
		int count = Game.texts.getLanguageCount();
		assertTrue(count > 1);
		OptionsScreen options = new OptionsScreen();
		// From the last language, the next choice wraps to 0, and the bundle's current language
		// follows it.
		OptionsScreen.languageIndex = count - 1;
		options.onSelect(1);
		assertEquals(0, OptionsScreen.languageIndex);
		assertEquals(0, TextBundle.currentLanguage);
		options.onSelect(1);
		assertEquals(1, OptionsScreen.languageIndex);

		// With switching turned off, the choice leaves the language as it is.
		Game.languageSwitchable = false;
		options.onSelect(1);
		Game.languageSwitchable = true;
		assertEquals(1, OptionsScreen.languageIndex);

		// Puts the language and the bundle back, as the game is shared by later tests.
		OptionsScreen.languageIndex = language;
		Game.texts = TextBundle.load("/gameTexts.EEE", language);
	}

	@Test
	public void configurationIsSavedAndReadBackAtTheNextStart() {
		String name = PlayerNameScreen.playerName;
		PlayerNameScreen.playerName = "ZED";
		OptionsScreen.vibrationOn = false;
		GameSession.mode = 1;
		Game.settingA = 7;
		Game.settingB = 9;
		// The values are changed in memory after saving, so the checks below can only pass with
		// what was read back.
		OptionsScreen.saveConfiguration();
		PlayerNameScreen.playerName = name;
		OptionsScreen.vibrationOn = true;
		GameSession.mode = 0;
		Game.settingA = 0;
		Game.settingB = 0;

		assertTrue(OptionsScreen.loadConfiguration());
		assertEquals("ZED", PlayerNameScreen.playerName);
		assertFalse(OptionsScreen.vibrationOn);
		assertEquals(1, GameSession.mode);
		assertEquals(7, Game.settingA);
		assertEquals(9, Game.settingB);

		PlayerNameScreen.playerName = name;
		OptionsScreen.vibrationOn = true;
		GameSession.mode = 0;
		Game.settingA = 0;
		Game.settingB = 0;
		// Saves the default values again so that later starts do not read this test's values.
		OptionsScreen.saveConfiguration();
	}
}
