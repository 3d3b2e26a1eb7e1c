/*
 * Asks whether to continue the existing championship or start a new one, using two stacked buttons
 * with ids 200 and 201. A mode field holds the focused button's offset from 200. Left and right
 * both flip that choice and focus on a button updates it. Confirming with mode 0 returns to
 * ChampionshipMenu, and mode 1 opens ResetGameDataScreen.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TextBox;
import dormerix.b.TextButton;
import dormerix.b.TitleLabel;

public final class GameChoiceScreen extends BaseScreen
{
	private TextBox headerLabel;
	private int mode = 0;

	public GameChoiceScreen()
	{
		TextButton button;

		setSoftKeys( SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage );

		addTitle( new TitleLabel( Game.texts.get( OptionsScreen.languageIndex, "ID_GET_FULL_VERSION_HEADER" )));

		// Both buttons are centred horizontally; Continue sits two button heights below mid-screen
		// and New one height lower.
		button = new TextButton( Game.screenWidth / 2 - SceneAssets.buttonSelectedImage.getWidth() / 2, Game.screenHeight / 2 + SceneAssets.buttonSelectedImage.getHeight() * 2, null, SceneAssets.buttonSelectedImage, SceneAssets.buttonSelectedImage, 200 );
		button.setText( Game.texts.get( OptionsScreen.languageIndex, "TID_CONTINUE" ));
		addWidget( button );

		button = new TextButton( Game.screenWidth / 2 - SceneAssets.buttonSelectedImage.getWidth() / 2, Game.screenHeight / 2 + SceneAssets.buttonSelectedImage.getHeight() * 3, null, SceneAssets.buttonSelectedImage, SceneAssets.buttonSelectedImage, 201 );
		button.setText( Game.texts.get( OptionsScreen.languageIndex, "TID_NEW" ));
		addWidget( button );

		mode = 0;
		// Focus starts on Continue to match mode 0.
		findWidget( 200 ).setFocused( true );

		// The prompt box runs from the top of the screen down to one title-image height below its
		// middle.
		headerLabel = new TextBox( false, 0, 0, Game.screenWidth, Game.screenHeight / 2 + titleImage.getHeight() );
		headerLabel.setText( Game.texts.get( OptionsScreen.languageIndex, "TID_RENEW_CAMPAIGN" ));
	}

	/**
	 * Puts the inherited cursor back on the first entry at the list top; mode and button focus
	 * stay as they are.
	 */
	public final void resetSelection()
	{
		cursor = 0;
		cursorY = listTop;
	}

	public final void paint()
	{
		headerLabel.draw();
	}

	public final boolean onCancel()
	{
		Screen.show( new ChampionshipMenu() );

		return true;
	}

	public final boolean onConfirm()
	{
		if ( mode == 0 )
		{
			onCancel();
		}
		else
		{
			Screen.show( new ResetGameDataScreen( 1 ));
		}

		return true;
	}

	/**
	 * With two choices, XOR with 1 toggles between 0 and 1, so onLeft and onRight act the same:
	 * mode 1 becomes 0 and button 200 gets focus.
	 */
	public final boolean onLeft()
	{
		mode ^= 1;

		clearFocus();

		findWidget( 200 + mode ).setFocused( true );

		return true;
	}

	public final boolean onRight()
	{
		mode ^= 1;

		clearFocus();

		findWidget( 200 + mode ).setFocused( true );

		return true;
	}

	public final boolean onFire()
	{
		return onConfirm();
	}

	/**
	 * A focused event clears focus before the base class sees it. After a handled event, mode
	 * follows whichever button is then focused, and stays unchanged if neither is. An unhandled,
	 * unfocused event from either button confirms at once with the current mode.
	 */
	public final boolean handleEvent( int eventId, boolean focused )
	{
		if ( focused )
		{
			clearFocus();
		}

		if ( super.handleEvent( eventId, focused ))
		{
			if ( findWidget( 200 ).isFocused() )
			{
				mode = 0;
			}
			else if ( findWidget( 201 ).isFocused() )
			{
				mode = 1;
			}

			return true;
		}

		if ( !focused )
		{
			onCursorMoved();

			if ( eventId >= 200 && eventId <= 201 )
			{
				return onConfirm();
			}
		}

		return false;
	}
}
