package dormerix.race;

import dormerix.gui.Label;
import dormerix.gui.Screen;

public final class ChampionshipMenu extends ContinueAndNewScreen
{
	private int continueIndex;
	private int newTournamentIndex;
	private int achievementsIndex;
	private int leaderboardIndex;

	public ChampionshipMenu()
	{
		continueIndex = -1;
		newTournamentIndex = 0;
		achievementsIndex = 1;
		leaderboardIndex = 2;
		// A saved game adds "continue" as the first item
		if(RaceScreen.hasSavedGame())
		{
			addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_CONTINUE"));
			continueIndex++;
			newTournamentIndex++;
			achievementsIndex++;
			leaderboardIndex++;
		}
		addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_NEW_TOURNAMENT"));
		addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_WORLD_CUP_ACHIEVEMENTS"));
		addItem(Game.texts.get(OptionsScreen.languageIndex, "PID_LEADERBOARD"));
		setSoftKeys(SceneAssets.okIcon, SceneAssets.okIconPressed, SceneAssets.backIcon, SceneAssets.backIconPressed);
		setHeader(new Label(Game.texts.get(OptionsScreen.languageIndex, "GAME_TYPE_CHAMPIONSHIPS")));
	}

	public final void onItemSelected(int i)
	{
		if(i == continueIndex)
		{
			try
			{
				RaceScreen.loadGame();
			}
			catch(Exception exception) { }
			Screen.setActive(new EventSelectScreen());
		} else
		if(i == newTournamentIndex)
		{
			if(RaceScreen.hasSavedGame())
				Screen.setActive(new ResetGameDataScreen(1));
			else
			{
				PlayerNameScreen.playerName = Game.texts.get(OptionsScreen.languageIndex, "EDIT_PLAYERS_DEFAULT_PLAYER");
				RaceScreen.freezeReserveActors();
				Screen.setActive(new PlayerNameScreen());
			}
		} else
		if(i == achievementsIndex)
			Screen.setActive(new AchievementsScreen());
		else
		if(i == leaderboardIndex)
			Screen.setActive(new LeaderboardScreen());
	}

	public final boolean onCancel()
	{
		Screen.setActive(new GameTypeMenu());
		return true;
	}

	public final boolean onConfirm()
	{
		onItemSelected(selectedIndex);
		return true;
	}
}
