/*
 * Shows whether the player survived an elimination event. The constructor unlocks achievement 6 on
 * success. onResume picks the matching message, records a best score of 0 on success, wraps the
 * text and shows the screen. paint centres the wrapped lines from mid-screen downward. onConfirm
 * opens the reward overlay in game mode 2 and returns to the menu otherwise.
 */
package dormerix.race;

import java.util.Vector;
import dormerix.graphics.Painter;
import dormerix.b.TitleLabel;
import dormerix.b.Screen;
import dormerix.text.TextRenderer;

public final class EliminationResultsScreen extends BaseScreen
	implements Controller
{
	private boolean eliminated;
	private String message;
	private Vector lines;

	public EliminationResultsScreen(boolean flag)
	{
		eliminated = flag;
		addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "ID_ELIMINATION_RESULTS")));
		setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, null, null);
		if(flag)
			AchievementsScreen.unlockAchievement(6);
	}

	public final void onResume()
	{
		if(eliminated)
		{
			GameProgress.setBestScore(GameProgress.eventIndex, 0);
			message = Game.texts.get(OptionsScreen.languageIndex, "TID_ELIMINATION_SUCCEEDED");
		} else
		{
			message = Game.texts.get(OptionsScreen.languageIndex, "TID_ELIMINATION_FAILED");
		}
		// The message is wrapped here rather than in the constructor because the text depends on
		// the outcome, and paint needs this wrapped text before it can draw.
		lines = TextRenderer.wrap(message, "+", Game.screenWidth, 2);
		Screen.show(this);
	}

	public final void onFinish()
	{
	}

	public final void onPause()
	{
	}

	public final void onEvent(int i)
	{
	}

	public final void onUpdate(float f)
	{
	}

	public final void paint()
	{
		int top = Game.screenHeight / 2;
		Vector vector = lines;
		int lineHeight = Game.smallFont.getHeight();
		Painter.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		// Each line sits one small-font height below the previous one, so three lines fill rows at
		// top, top+h and top+2h.
		for(int k = 0; k < vector.size(); k++)
			TextRenderer.drawString((String)vector.elementAt(k), Game.screenWidth / 2, top + k * lineHeight, 17, 2);

	}

	public final boolean onConfirm()
	{
		if(GameMode.current == 2)
			Game.getRaceScreen().setOverlay(new RewardScreen(0, null));
		else
		{
			Screen.show((Screen) null);
			Game.getInstance().returnToMenu();
		}
		return true;
	}

	public final boolean onCancel()
	{
		return false;
	}
}
