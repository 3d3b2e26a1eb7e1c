/*
 * Shows the credits text in a dialog inset by the border width over the menu area, with only a
 * back soft key, which returns to the help menu.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;

public final class CreditsScreen extends DialogScreen
{
	public CreditsScreen()
	{
		super( LayoutConstants.borderWidth, LayoutConstants.menuY, Game.screenWidth - 2 * LayoutConstants.borderWidth, LayoutConstants.menuHeight, true );

		addTitle( new TitleLabel( Game.texts.get( OptionsScreen.languageIndex, "TID_CREDITS" )));

		setSoftKeys( null, null, null, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage, Game.texts.get( OptionsScreen.languageIndex, "SOFT_BUTTON_BACK" ));

		initLayout();

		// Passes "+" as the line separator for the body text.
		setBody( Game.texts.get( OptionsScreen.languageIndex, "TID_CREDITS_TEXT" ), "+" );
	}

	public final boolean onCancel()
	{
		Screen.show( new HelpMenu() );

		return true;
	}
}
