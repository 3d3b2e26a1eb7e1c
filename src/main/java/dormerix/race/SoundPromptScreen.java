package dormerix.race;

import java.util.Vector;

import dormerix.a.TextRenderer;
import dormerix.b.Screen;

public final class SoundPromptScreen extends BaseScreen2
{
	private Vector lines = new Vector();

	public SoundPromptScreen()
	{
		showTitle = false;
		showFooter = false;
		scrollable = false;

		setSoftKeys( SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, SceneAssets.sbCancelImage, SceneAssets.sbCancelSelectedImage );

		lines = TextRenderer.splitLines( Game.texts.get( OptionsScreen.languageIndex, "SPLASH_ENABLESOUND" ), "+", Game.screenWidth, 0 );
	}

	public final void paint()
	{
		int y;
		int yInc = Game.font.getHeight();

		for ( int i = 0; i < lines.size(); i++ )
		{
			y = ( int )( Game.screenHeight / 2 + i * yInc );
			TextRenderer.drawString(( String )lines.elementAt( i ), panelWidth >> 1, y, 3, 0 );
		}
	}

	public final boolean onConfirm()
	{
		Game.sound.enable();

		showMainMenu();

		return true;
	}

	public final boolean onCancel()
	{
		Game.sound.disable();

		showMainMenu();

		return true;
	}

	public final boolean onBackPressed()
	{
		return goBack();
	}

	public final boolean onFirePressed()
	{
		return onConfirm();
	}

	private static void showMainMenu()
	{
		Screen.show( new MainMenuScreen() );
	}
}
