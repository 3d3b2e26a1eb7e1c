/*
 * Shows a dialog whose only key is OK, which opens a stored screen, and cancel is reported
 * unhandled. The no-argument form has no title or text and goes to a TitleScreen built at
 * construction. The other form shows the given title and text and goes to the given screen.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;

public final class MessageDialogScreen extends DialogScreen
{
	private Screen onConfirmListener;

	public MessageDialogScreen()
	{
		super( LayoutConstants.borderWidth, LayoutConstants.menuY, Game.screenWidth - 2 * LayoutConstants.borderWidth, LayoutConstants.menuHeight, true );

		initLayout();

		setSoftKeys( SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, null, null );

		cancelable = true;

		onConfirmListener = new TitleScreen();
	}

	public MessageDialogScreen( String title, String text, Screen onConfirmListener )
	{
		super( LayoutConstants.borderWidth, LayoutConstants.menuY, Game.screenWidth - 2 * LayoutConstants.borderWidth, LayoutConstants.menuHeight, true );

		initLayout();

		addTitle( new TitleLabel( title ));
		addText( text );

		setSoftKeys( SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, null, null );

		cancelable = true;

		this.onConfirmListener = onConfirmListener;
	}

	public final boolean onCancel()
	{
		return false;
	}

	public final boolean onConfirm()
	{
		// The target screen already exists before OK is pressed; no new one is built here.
		Screen.show( onConfirmListener );

		return true;
	}
}
