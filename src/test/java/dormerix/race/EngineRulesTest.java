/*
 * Checks engine pieces outside the menus: text wrapping and language bundles, saving and reading
 * back one record through Storage, and how a button turns key and pointer input into clicks. Each
 * test starts the shared game first, because the bundle, the font and the screens come from it.
 */
package dormerix.race;

import static dormerix.race.GameTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import dormerix.b.Screen;
import dormerix.b.TextButton;
import dormerix.system.Storage;
import dormerix.text.TextBundle;
import dormerix.text.TextRenderer;

public class EngineRulesTest {
	@Before
	public void boot() throws Exception {
		start();
	}

	@Test
	public void textsBreakAtTheSeparatorAndWrapToTheWidth() {
		// The width is exactly that of "two three", so the "+" breaks after "one" and "four" no
		// longer fits on the second line.
		Vector lines = TextRenderer.wrap("one+two three four", "+", Game.font.stringWidth("two three"), 0);
		assertEquals(3, lines.size());
		assertEquals("one", lines.elementAt(0));
		assertEquals("two three", lines.elementAt(1));
		assertEquals("four", lines.elementAt(2));

		TextBundle english = TextBundle.load("/gameTexts.EEE", 0);
		TextBundle german = TextBundle.load("/gameTexts.EEE", 1);
		// The bundle holds two languages, and an unknown key comes back unchanged.
		assertEquals(2, german.getLanguageCount());
		assertEquals("Options", english.get(0, "ID_OPTIONS"));
		assertEquals("Optionen", german.get(1, "ID_OPTIONS"));
		assertEquals("NO_SUCH_KEY", german.get(1, "NO_SUCH_KEY"));
		// Reloads the game's bundle in the chosen language so later tests see it as set up.
		Game.texts = TextBundle.load("/gameTexts.EEE", OptionsScreen.languageIndex);
	}

	@Test
	public void recordsAreWrittenOnCloseReadBackAndDeleted() throws Exception {
		Storage.delete("EngineRules");
		assertFalse(Storage.exists("EngineRules"));
		// With no store under the name, reading gives a null stream rather than throwing.
		assertNull(Storage.openForReading("EngineRules").getInputStream());

		// Two rounds cover both the first save, which adds the record, and a later one, which
		// replaces it.
		for (int value = 1; value <= 2; value++) {
			Storage out = Storage.openForWriting("EngineRules");
			out.getOutputStream().writeInt(value);
			out.close();
			assertEquals(value, Storage.openForReading("EngineRules").getInputStream().readInt());
		}
		Storage.delete("EngineRules");
		assertFalse(Storage.exists("EngineRules"));
	}

	@Test
	public void aButtonActsWhenLetGoOverItAndAKeyPressLetsGoByItself() {
		final Vector events = new Vector();
		Screen screen = new Screen() {
			public boolean handleEvent(int id, boolean pressed) {
				events.addElement(pressed ? "down" : "up");
				return super.handleEvent(id, pressed);
			}
		};
		TextButton button = new TextButton(10, 10, SceneAssets.buttonGreyImage, SceneAssets.buttonSelectedImage, null, 7);
		screen.addWidget(button);
		Screen.show(screen);

		// A tap gives the screen a press and a release; the button is then focused and reports one
		// click, which reading clears.
		tap(button.x + 1, button.y + 1);
		assertEquals("[down, up]", events.toString());
		assertTrue(button.isFocused());
		assertTrue(button.wasClicked());
		assertFalse(button.wasClicked());

		// Pressing on the button but releasing away from it gives no click.
		screen.pointerPressed(button.x + 1, button.y + 1);
		screen.pointerReleased(0, Game.screenHeight / 2);
		assertFalse(button.wasClicked());

		events.removeAllElements();
		// A press set in code is released by the button itself within a few frames and gives no
		// click.
		button.setPressed(true);
		frames(1);
		assertEquals("[down]", events.toString());
		frames(5);
		assertEquals("[down, up]", events.toString());
		assertFalse(button.wasClicked());
	}
}
