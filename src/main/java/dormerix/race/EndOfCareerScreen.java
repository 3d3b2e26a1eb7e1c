/*
 * Shows the congratulations screen at the end of a career. The message and its wrapped lines are
 * built once in the constructor, and paint draws them centred from mid-screen. Confirming resets
 * progress, deletes the saved game and goes back to the menu. Cancel is refused.
 */
package dormerix.race;

import java.util.Vector;
import dormerix.graphics.Painter;
import dormerix.b.TitleLabel;
import dormerix.b.Screen;
import dormerix.text.TextRenderer;

public final class EndOfCareerScreen extends BaseScreen
{
	private int stage;
	private String message;
	private Vector lines;

	public EndOfCareerScreen(int i)
	{
		stage = -1;
		addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "ID_END_OF_CAREER")));
		setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, null, null);
		stage = 0;
		message = Game.texts.get(OptionsScreen.languageIndex, "ID_CONGRATULATIONS");
		// stage is 0 at this point, so the number appended to the message is always "1".
		message += Game.font.convert((new StringBuilder()).append("").append(stage + 1).toString());
		lines = TextRenderer.wrap(message, "+", Game.screenWidth, 2);
		lines.size();
	}

	public final void update(float f)
	{
		// Adds the frame time to the inherited time value that the base screen keeps.
		time += f;
	}

	public final boolean onConfirm()
	{
		// Progress is cleared and the save deleted before returning, so nothing from the finished
		// career is left for a later session.
		GameProgress.reset();
		Screen.show((Screen) null);
		RaceScreen.deleteGame();
		Game.getInstance().returnToMenu();
		return true;
	}

	public final void refresh()
	{
		super.refresh();
	}

	public final void paint()
	{
		int top = Game.screenHeight / 2;
		Vector vector = lines;
		int lineHeight = Game.smallFont.getHeight();
		Painter.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		for(int k = 0; k < vector.size(); k++)
			TextRenderer.drawString((String)vector.elementAt(k), Game.screenWidth / 2, top + k * lineHeight, 17, 2);

	}

	public final boolean onCancel()
	{
		return false;
	}
}
