/*
 * Asks whether to turn sound on, drawing the wrapped prompt with no title or footer. OK and fire
 * enable sounds, while Cancel and the back key disable them. Each path then opens TitleScreen.
 */
package dormerix.race;

import java.util.Vector;

import dormerix.text.TextRenderer;
import dormerix.b.Screen;

public final class SoundPromptScreen extends BaseScreen
{
	private Vector lines = new Vector();

	public SoundPromptScreen()
	{
		showTitle = false;
		showFooter = false;
		scrollable = false;

		setSoftKeys( SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, SceneAssets.sbCancelImage, SceneAssets.sbCancelSelectedImage );

		// Wrapped once here, so the text stays in the language that was active when the screen was
		// built.
		lines = TextRenderer.wrap( Game.texts.get( OptionsScreen.languageIndex, "SPLASH_ENABLESOUND" ), "+", Game.screenWidth, 0 );
	}

	public final void paint()
	{
		int y;
		int yInc = Game.font.getHeight();

		for ( int i = 0; i < lines.size(); i++ )
		{
			// Lines start at the vertical middle and go down one font height each, centred on half
			// the panel width; with a 16-pixel font on a 320-high screen they land at 160, 176 and
			// 192.
			y = ( int )( Game.screenHeight / 2 + i * yInc );
			TextRenderer.drawString(( String )lines.elementAt( i ), panelWidth >> 1, y, 3, 0 );
		}
	}

	public final boolean onConfirm()
	{
		Game.sounds.enable();

		showMainMenu();

		return true;
	}

	public final boolean onCancel()
	{
		Game.sounds.disable();

		showMainMenu();

		return true;
	}

	public final boolean onBackPressed()
	{
		return onCancel();
	}

	public final boolean onFire()
	{
		return onConfirm();
	}

	private static void showMainMenu()
	{
		Screen.show( new TitleScreen() );
	}
}
