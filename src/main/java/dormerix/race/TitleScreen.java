/*
 * Main menu: a selection opens the game, options or help screen, or exits, chosen by the item's
 * position in the list.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;

public final class TitleScreen extends ListScreen
{
	public TitleScreen()
	{
		addTitle( new TitleLabel( Game.texts.get( OptionsScreen.languageIndex, "TID_MAIN_MENU" )));

		addItem( Game.texts.get( OptionsScreen.languageIndex, "TID_PLAY" ));

		// Help and options are in the main menu of edition 3 only, elsewhere in the pause menu
		if ( Game.variant == 3 )
		{
			addItem( Game.texts.get( OptionsScreen.languageIndex, "TID_OPTIONS" ));
			addItem( Game.texts.get( OptionsScreen.languageIndex, "TID_HELP" ));
		}

		addItem( Game.texts.get( OptionsScreen.languageIndex, "TID_EXIT" ));

		setSoftKeys( SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, Game.texts.get( OptionsScreen.languageIndex, "SOFT_BUTTON_SELECT" ), null, null, null );
	}

	public final void onSelect( int i )
	{
		// In other variants the list is only Play and Exit, so any index after Play is shifted by
		// two to reach the same branches.
		if ( i > 0 && Game.variant != 3 )
		{
			// E.g. Exit at index 1 becomes 3 and falls to the exit branch.
			i += 2;
		}

		if ( i == 0 )
		{
			Screen.show( new GameMode() );
		}
		else if ( i == 1 )
		{
			Screen.show( new OptionsScreen() );
		}
		else if ( i == 2 )
		{
			Screen.show( new HelpMenu() );
		}
		else
		{
			// Every index past 2 exits.
			Game.getInstance().exit();
		}
	}
}
