/*
 * Lists the three game types and, on selection, records the chosen type in current and moves on to
 * the next setup screen; back returns to the title screen.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;

public final class GameMode extends ListScreen
{
	// 0 time attack, 1 single race, 2 championship
	public static int current = 0;

	private static String[] itemKeys = { "GAME_TYPE_TIME_ATTACK", "GAME_TYPE_SINGLE_RACE", "GAME_TYPE_CHAMPIONSHIPS" };

	public GameMode()
	{
		addTitle( new TitleLabel( Game.texts.get( OptionsScreen.languageIndex, "ID_GAME_TYPE" )));

		for ( int i = 0; i < itemKeys.length; i++ )
		{
			addItem( Game.texts.get( OptionsScreen.languageIndex, itemKeys[ i ] ));
		}

		setSoftKeys( SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, Game.texts.get( OptionsScreen.languageIndex, "SOFT_BUTTON_SELECT" ), SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage, Game.texts.get( OptionsScreen.languageIndex, "SOFT_BUTTON_BACK" ));
	}

	public final void onSelect( int i )
	{
		if ( i == 2 )
		{
			// Championship is closed in the trial edition and leads to an info screen instead.
			if ( Game.variant == 4 )
			{
				Screen.show( new TrialInfoScreen() );

				return;
			}

			current = 2;

			// A saved championship is continued or renewed; a first one starts with the story
			Screen.show( RaceScreen.hasSavedGame() ? new GameChoiceScreen() : new IntroStoryScreen( this, new ChampionshipMenu() ));

			return;
		}

		current = i;
		// Index 0 maps to MODE_RACE and 1 to MODE_PRACTICE.
		RaceScreen.mode = ( i == 0 ) ? RaceScreen.MODE_RACE : RaceScreen.MODE_PRACTICE;

		// A hint screen comes before track setup, headed by the chosen type's name.
		HintScreen.showHint( this, new TrackSetupScreen(), ( i == 0 ) ? 6 : 5, Game.texts.get( OptionsScreen.languageIndex, itemKeys[ i ] ));
	}

	public final boolean onCancel()
	{
		Screen.show( new TitleScreen() );

		return true;
	}
}
