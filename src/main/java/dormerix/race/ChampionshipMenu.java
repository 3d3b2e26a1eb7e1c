/*
 * Builds the championship menu and sends each choice to the next screen. The constructor adds the
 * rows in a fixed order and records the row number of each action. A "continue" row is added first
 * only when a saved game exists, and that pushes every other row down by one. onSelect compares
 * the chosen row with each stored row number, and onConfirm passes the current selection to
 * onSelect.
 */
package dormerix.race;

import dormerix.b.TitleLabel;
import dormerix.b.Screen;

public final class ChampionshipMenu extends ListScreen
{
	private int continueIndex;
	private int newTournamentIndex;
	private int achievementsIndex;
	private int leaderboardIndex;

	public ChampionshipMenu()
	{
		// At -1 this value matches no row, so the continue branch in onSelect cannot be taken
		// unless a saved game added that row.
		continueIndex = -1;
		newTournamentIndex = 0;
		achievementsIndex = 1;
		leaderboardIndex = 2;
		// A saved game adds "continue" as the first item
		if(RaceScreen.hasSavedGame())
		{
			addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_CONTINUE"));
			// With a saved game the rows become continue 0, new tournament 1, achievements 2 and
			// leaderboard 3.
			continueIndex++;
			newTournamentIndex++;
			achievementsIndex++;
			leaderboardIndex++;
		}
		addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_NEW_TOURNAMENT"));
		addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_WORLD_CUP_ACHIEVEMENTS"));
		addItem(Game.texts.get(OptionsScreen.languageIndex, "PID_LEADERBOARD"));
		setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage);
		addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "GAME_TYPE_CHAMPIONSHIPS")));
	}

	public final void onSelect(int i)
	{
		if(i == continueIndex)
		{
			try
			{
				// A failed load is ignored, and the next screen is still shown with whatever
				// progress is in memory.
				RaceScreen.loadGame();
			}
			catch(Exception exception) { }
			Screen.show(GameProgress.isComplete() ? (Screen) new EndOfCareerScreen(0) : new EventSelectScreen());
		} else
		if(i == newTournamentIndex)
		{
			// Starting a new tournament while a save exists goes through the reset screen instead
			// of starting straight away.
			if(RaceScreen.hasSavedGame())
				Screen.show(new ResetGameDataScreen(1));
			else
			{
				// The default player name and the reserve scores are set before the hint leads on
				// to name entry.
				PlayerNameScreen.playerName = Game.texts.get(OptionsScreen.languageIndex, "EDIT_PLAYERS_DEFAULT_PLAYER");
				RaceScreen.resetReserveScores();
				HintScreen.showHint(this, new PlayerNameScreen(), 1, Game.texts.get(OptionsScreen.languageIndex, "GAME_TYPE_CHAMPIONSHIPS"));
			}
		} else
		if(i == achievementsIndex)
			Screen.show(new AchievementsScreen());
		else
		if(i == leaderboardIndex)
			Screen.show(new LeaderboardScreen());
	}

	public final boolean onCancel()
	{
		Screen.show(new GameMode());
		return true;
	}

	public final boolean onConfirm()
	{
		onSelect(selectedIndex);
		return true;
	}
}
