/*
 * Does all of a result's bookkeeping in the constructor: it pays the prize, advances the event
 * and, after a league's last event, picks the next step and a hint. It then checks achievements,
 * saves, and builds the text lines that paint draws. Each construction pays again. onConfirm
 * leaves the race, then shows the next screen, through HintScreen when a hint was picked.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;
import dormerix.text.TextRenderer;

// Shown after a championship race: pays the prize, moves on to the next event and,
// at the end of a league, moves the player up, gives a new kart for a won league, or has the league driven again.
public final class RewardScreen extends BaseScreen
	implements Controller
{
	private String[] lines;
	private int hint = -1;

	public RewardScreen(int points, Screen next)
	{
		int event = GameProgress.eventIndex;
		// For example, 80 points at an event of tier 2 pay 160.
		int prize = PrizeTable.getMoney(points, event);
		GameProgress.money += prize;
		GameProgress.eventIndex++;
		int league = event / PrizeTable.leagueEvents;
		int leaguePoints = PrizeTable.getLeaguePoints(league);
		// With six events a league, event 11 is league 1's last (11 % 6 == 5).
		if(event % PrizeTable.leagueEvents == PrizeTable.leagueEvents - 1)
		{
			if(leaguePoints < PrizeTable.promotionPoints)
			{
				// the league is driven again
				GameProgress.eventIndex = league * PrizeTable.leagueEvents;
				hint = league == 2 ? 20 : 17;
			} else
			if(GameProgress.isComplete())
				hint = 10;
			else
			if(leaguePoints >= PrizeTable.winPoints)
			{
				GameProgress.wins++;
				// The raised win count is the index of what gets unlocked, marked done and given a
				// bonus.
				GameProgress.unlock(GameProgress.wins);
				GameProgress.setDone(GameProgress.wins);
				GameProgress.addBonus(GameProgress.wins);
				hint = 18 + league;
			} else
				hint = 15 + league;
		}
		// a kart that came back badly damaged
		if(hint < 0 && ((Runner) RaceScreen.getPlayerRider()).getHealthRatio() < 0.5F)
			hint = 30;
		// Achievements and the save come after every progress change above, so the save holds
		// them.
		AchievementsScreen.checkAchievements();
		RaceScreen.saveGame();
		lines = new String[] {
			text("ID_POINTS") + Game.font.convert(": " + points),
			text("ID_PRIZE") + Game.font.convert(": $" + prize),
			text("ID_MONEY") + Game.font.convert(": $" + GameProgress.money),
			text("ID_BEST_RESULT") + Game.font.convert(": ") + LeaderboardScreen.resultText(event),
			text("ID_LEAGUE_POINTS") + Game.font.convert(": " + leaguePoints + "/" + PrizeTable.promotionPoints)
		};
		addTitle(new TitleLabel(text("ID_REWARD")));
		setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, null, null);
	}

	private static String text(String key)
	{
		return Game.texts.get(OptionsScreen.languageIndex, key);
	}

	public final void onResume()
	{
		Screen.show(this);
	}

	public final void onPause()
	{
	}

	public final void onUpdate(float f)
	{
	}

	public final void onFinish()
	{
	}

	public final void onEvent(int i)
	{
	}

	public final void paint()
	{
		int lineHeight = Game.font.getHeight() * 3 / 2;
		// Lines are one and a half font heights apart. The anchor 17 is Graphics.TOP |
		// Graphics.HCENTER.
		for(int k = 0; k < lines.length; k++)
			TextRenderer.drawString(lines[k], Game.screenWidth / 2, Game.screenHeight / 3 + k * lineHeight, 17, 0);
	}

	public final boolean onConfirm()
	{
		Game.getInstance().returnToMenu();
		// The next screen is picked when confirmed, from the career state saved in the
		// constructor.
		Screen next = GameProgress.isComplete() ? new EndOfCareerScreen(0) : new EventSelectScreen();
		if(hint >= 0)
			HintScreen.showHint(this, next, hint, text("GAME_TYPE_CHAMPIONSHIPS"));
		else
			Screen.show(next);
		return true;
	}

	public final boolean onCancel()
	{
		return false;
	}
}
