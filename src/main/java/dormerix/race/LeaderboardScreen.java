/*
 * Builds a three-column table with one row per championship event: its number, its name and its
 * best result as text. The saved game is loaded first when one exists, so the rows show stored
 * progress. Back returns to the championship menu.
 */
package dormerix.race;

import java.util.Vector;
import dormerix.b.Column;
import dormerix.b.Screen;
import dormerix.b.TitleLabel;

// Each championship event with the best result so far
public final class LeaderboardScreen extends TableScreen
{
	public LeaderboardScreen()
	{
		// Starts at the first row, scrollable, with the cursor on row 0.
		super(0, true, 0);
		// This must run before the rows are built, since every row reads GameProgress.
		if(RaceScreen.hasSavedGame())
			RaceScreen.loadGame();
		columns = new Vector();
		columns.addElement(new Column(0.12F, 8));
		columns.addElement(new Column(0.48F, 4));
		columns.addElement(new Column(0.4F, 1));
		// The number column has an empty header.
		headers.addElement(Game.font.convert(""));
		headers.addElement(Game.texts.get(OptionsScreen.languageIndex, "ID_EVENT"));
		headers.addElement(Game.texts.get(OptionsScreen.languageIndex, "ID_BEST_RESULT"));
		showHeader = true;
		for(int i = 0; i < RaceScreen.levelModes.length; i++)
		{
			addCell(Game.font.convert((i + 1) + ". "), 0);
			// The name key comes from the event's slot, not from its position in the list.
			addCell(Game.texts.get(OptionsScreen.languageIndex, "TID_EVENT_NAME_" + GameProgress.getSlot(i)), 1);
			addCell(resultText(i), 2);
		}
		setSoftKeys(null, null, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage);
		addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "PID_LEADERBOARD")));
	}

	// A place, a medal or a passed elimination; "-" while the event has no result
	public static String resultText(int event)
	{
		int score = GameProgress.getBestScore(event);
		// A negative best score means the event has no result yet.
		if(score < 0)
			return Game.font.convert("-");
		// In race mode the score picks a medal key, e.g. 0 gives ID_MEDAL_0. In qualify mode any
		// score means a pass. In other modes the score is a zero-based place, so 2 prints "3.".
		if(RaceScreen.levelModes[event] == RaceScreen.MODE_RACE)
			return Game.texts.get(OptionsScreen.languageIndex, "ID_MEDAL_" + score);
		if(RaceScreen.levelModes[event] == RaceScreen.MODE_QUALIFY)
			return Game.texts.get(OptionsScreen.languageIndex, "ID_QUALIFIED");
		return Game.font.convert((score + 1) + ".");
	}

	public final boolean onCancel()
	{
		Screen.show(new ChampionshipMenu());
		return true;
	}
}
