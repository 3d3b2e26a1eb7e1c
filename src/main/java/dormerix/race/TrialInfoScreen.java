/*
 * Tells the user a feature is not available in the trial version, offering only a Back key that
 * opens TitleScreen; confirm is reported unhandled.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;

public final class TrialInfoScreen extends DialogScreen
{
	public TrialInfoScreen()
	{
		super( LayoutConstants.borderWidth, LayoutConstants.menuY, Game.screenWidth - 2 * LayoutConstants.borderWidth, LayoutConstants.menuHeight, false );

		initLayout();

		addTitle( new TitleLabel( Game.texts.get( OptionsScreen.languageIndex, "ID_TRIAL_VERSION" )));
		addText( Game.texts.get( OptionsScreen.languageIndex, "ID_NOT_AVAILABLE_IN_TRIAL" ));

		// No OK button
		setSoftKeys( null, null, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage );
	}

	public final boolean onCancel()
	{
		Screen.show( new TitleScreen() );

		return true;
	}

	public final boolean onConfirm()
	{
		return false;
	}
}
