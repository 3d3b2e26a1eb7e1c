/*
 * A titled dialog spanning the screen's width less a border on each side; confirming it moves on
 * to the given next screen.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;

public final class HintDialog extends DialogScreen
{
	private Screen next;

	public HintDialog( Screen previous, Screen next, String title )
	{
		super( LayoutConstants.borderWidth, LayoutConstants.menuY, Game.screenWidth - 2 * LayoutConstants.borderWidth, LayoutConstants.menuHeight, false, previous );

		this.next = next;

		addTitle( new TitleLabel( title ));
	}

	public final boolean onConfirm()
	{
		// The dialog hands over to the next screen, not back to the previous one.
		Screen.show( next );

		return true;
	}
}
