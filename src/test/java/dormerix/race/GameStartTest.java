/*
 * Checks the game's first start in the emulator: texts, images and cars are loaded and the sound
 * prompt is shown first. Each of the prompt's soft keys sets the sound, left on and right off, and
 * opens the title screen.
 */
package dormerix.race;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.b.Screen;

public class GameStartTest {
	@Test
	public void startsWithTheSoundPromptWhoseKeysSetTheSoundAndOpenTheMainMenu() throws Exception {
		GameTestSupport.start();
		assertNotNull(Game.texts);
		assertTrue(GameTestSupport.firstScreen instanceof SoundPromptScreen);
		// An unknown key comes back as itself, so a different value proves the text was loaded.
		assertFalse("SPLASH_ENABLESOUND".equals(Game.texts.get(OptionsScreen.languageIndex, "SPLASH_ENABLESOUND")));
		assertNotNull(SceneAssets.sbOkImage);
		assertNotNull(GameProgress.getCar(0));

		Screen.show(GameTestSupport.firstScreen);
		// Two frames let the prompt lay out before its keys are pressed.
		GameTestSupport.frames(2);
		GameTestSupport.key(GameTestSupport.SOFT_RIGHT);
		assertFalse(Game.sounds.isEnabled());
		assertTrue(GameTestSupport.active() instanceof TitleScreen);

		Screen.show(new SoundPromptScreen());
		GameTestSupport.key(GameTestSupport.SOFT_LEFT);
		assertTrue(Game.sounds.isEnabled());
		assertTrue(GameTestSupport.active() instanceof TitleScreen);
	}
}
