/*
 * Shows a live finishing table while the rest of the field completes the race. Each update
 * re-sorts the racers and rebuilds the rows from those who have completed every lap. The race runs
 * at 20 times speed until more than 7 have finished or the screen is paused. onResume records the
 * player's position and unlocks achievements, and onConfirm turns that position into prize points
 * in game mode 2.
 */
package dormerix.race;

import java.util.Vector;
import dormerix.b.Column;
import dormerix.b.Screen;
import dormerix.b.TitleLabel;

public final class RaceResultsScreen extends TableScreen
	implements Controller
{
	private Vector names;
	private Vector times;
	private int selectedIndex;

	public RaceResultsScreen()
	{
		super(0, false, 0);
		names = new Vector();
		times = new Vector();
		// Speeds up the rest of the race so the table fills quickly.
		RaceScreen.timeScale = 20F;
		columns = new Vector();
		// The column widths 0.12, 0.48 and 0.4 add up to the full width.
		columns.addElement(new Column(0.12F, 8));
		columns.addElement(new Column(0.48F, 4));
		columns.addElement(new Column(0.4F, 1));
		headers.addElement(Game.font.convert(""));
		headers.addElement(Game.texts.get(OptionsScreen.languageIndex, "ID_RESULTS_NICK"));
		headers.addElement(Game.texts.get(OptionsScreen.languageIndex, "ID_RESULTS_TOTALTIME"));
		showHeader = true;
		highlightPlayer = GameMode.current == 2 || GameMode.current == 1;
		setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, null, null);
		addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "TID_RACE_RESULTS")));
	}

	public final void onResume()
	{
		RaceScreen.hud.hide();
		Game.sounds.play(1, null);
		Screen.show(this);
		// The position is the player's index in the actors list as ordered at resume time, where 0
		// means first.
		selectedIndex = RaceScreen.actors.indexOf(RaceScreen.getPlayerRider());
		GameProgress.setBestScore(GameProgress.eventIndex, selectedIndex);
		if(selectedIndex == 0)
			AchievementsScreen.unlockAchievement(4);
		else
		if(selectedIndex == RaceScreen.actors.size() - 1)
			AchievementsScreen.unlockAchievement(5);
	}

	public final void onPause()
	{
		RaceScreen.timeScale = 1.0F;
	}

	public final void onFinish()
	{
	}

	public final void onUpdate(float f)
	{
	}

	public final void onEvent(int i)
	{
	}

	public final void update(float f)
	{
		if(Game.getRaceScreen().isPaused())
			return;
		// Rows are rebuilt from scratch on every frame, so new finishers appear in sorted order.
		names.removeAllElements();
		times.removeAllElements();
		RaceScreen.actors.sort();
		for(int i = 0; i < RaceScreen.actors.size(); i++)
		{
			Actor actor = (Actor)RaceScreen.actors.elementAt(i);
			// Only racers who have completed lapCount laps are listed, and the rest are still
			// racing.
			if(actor.lap >= RaceScreen.lapCount)
			{
				names.addElement(actor.getName());
				times.addElement(GameLoop.formatTime(actor.baseTime));
			}
		}

		clearRows();
		for(int i = 0; i < names.size(); i++)
		{
			addCell(Game.font.convert((i + 1) + ". "), 0);
			addCell((String)names.elementAt(i), 1);
			addCell((String)times.elementAt(i), 2);
		}

		// Once the eighth racer finishes, the race drops back to normal speed.
		if(names.size() > 7)
			RaceScreen.timeScale = 1.0F;
	}

	public final boolean onConfirm()
	{
		if(GameMode.current == 2)
			Game.getRaceScreen().setOverlay(new RewardScreen(PrizeTable.placePoints[selectedIndex], null));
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
