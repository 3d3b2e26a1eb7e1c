/*
 * Shows an info dialog saying an empty player name is not allowed, with OK as the only key and the
 * parent screen handed to the base dialog. OK sets the inherited confirmed flag only when a body
 * exists, and cancel is reported unhandled.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;

public final class PlayerNameDialogScreen extends DialogScreen
{
	public PlayerNameDialogScreen( boolean modal, int event, boolean quit, Screen parent )
	{
		super( LayoutConstants.borderWidth, LayoutConstants.menuY, Game.screenWidth - 2 * LayoutConstants.borderWidth, LayoutConstants.menuHeight, false, 0, false, parent );

		initLayout();

		addTitle( new TitleLabel( Game.texts.get( OptionsScreen.languageIndex, "ID_INFO" )));
		addText( Game.texts.get( OptionsScreen.languageIndex, "ID_NO_EMPTY_NAME_ALLOWED" ));

		setSoftKeys( SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, null, null );
	}

	public final boolean onConfirm()
	{
		if ( null != body )
		{
			confirmed = true;

			return true;
		}

		return false;
	}

	public final boolean onCancel()
	{
		return false;
	}
}
