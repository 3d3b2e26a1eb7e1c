/*
 * Confirms starting a new championship, with Back opening GameMode. choice is set only once, to 1,
 * so confirming resets GameProgress and the reserve scores. It then sets the player name to the
 * default and opens PlayerNameScreen.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;

public final class ResetGameDataScreen extends DialogScreen
{
	private int choice = 1;

	public ResetGameDataScreen( int index )
	{
		super( LayoutConstants.borderWidth, LayoutConstants.menuY, Game.screenWidth - 2 * LayoutConstants.borderWidth, LayoutConstants.menuHeight, false );

		initLayout();

		addText( Game.texts.get( OptionsScreen.languageIndex, "RESET_GAME_DATA" ));

		setSoftKeys( SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage );

		addTitle( new TitleLabel( Game.texts.get( OptionsScreen.languageIndex, "GAME_TYPE_CHAMPIONSHIPS" )));
	}

	public final boolean onCancel()
	{
		Screen.show( new GameMode() );

		return true;
	}

	public final boolean onConfirm()
	{
		if ( choice == 1 )
		{
			GameProgress.reset();

			// The default name comes from the text in the current language.
			PlayerNameScreen.playerName = Game.texts.get( OptionsScreen.languageIndex, "EDIT_PLAYERS_DEFAULT_PLAYER" );

			RaceScreen.resetReserveScores();

			Screen.show( new PlayerNameScreen() );
		}
		else
		{
			Screen.show( new OptionsScreen() );
		}

		return true;
	}
}
