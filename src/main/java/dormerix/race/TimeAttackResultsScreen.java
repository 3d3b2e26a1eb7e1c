/*
 * Shows the player's time-attack result: total time, any medal won and the related text. The
 * constructor stores the race time and updates the best time, which is kept in static fields
 * shared by every instance. onResume checks the time against the track's medal limits from gold
 * down to bronze. That check sets the recorded score, medal image, text, reward and achievements.
 * paint stacks these items vertically, and onConfirm passes the reward on in game mode 2.
 */
package dormerix.race;

import java.util.Vector;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;
import dormerix.b.TitleLabel;
import dormerix.b.Screen;
import dormerix.text.TextRenderer;

public final class TimeAttackResultsScreen extends BaseScreen
	implements Controller
{
	private String timeText;
	private String medalText;
	private Vector lines;
	/**
	 * Static fields keep their values across instances for as long as the process runs.
	 */
	private static long currentTime = 0L;
	private static long bestTime = 0L;
	private UiImage medalImage;
	private int medalReward;
	private int counter;

	public TimeAttackResultsScreen()
	{
		medalImage = null;
		medalReward = 0;
		counter = 0;
		Actor rider = RaceScreen.getPlayerRider();
		currentTime = rider.baseTime;
		// A best time of 0 means no run has been recorded yet, so the first run always becomes the
		// best.
		if(bestTime == 0L || bestTime > currentTime)
			bestTime = rider.baseTime;
		addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "ID_TIMEATTACK_RESULTS")));
		Game.texts.get(OptionsScreen.languageIndex, "ID_TIME_ATTACK_NEW_RECORD");
		timeText = GameLoop.formatTime(RaceScreen.getPlayerRider().baseTime);
		setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, SceneAssets.setRightImage, SceneAssets.setRightImage);
	}

	public final void onResume()
	{
		Actor rider = RaceScreen.getPlayerRider();
		// Medal limits are in seconds, the race time in milliseconds
		if(RaceScreen.trackData.goldTime * 1000 - rider.baseTime > 0L)
		{
			// Scores 0, 1 and 2 stand for gold, silver and bronze.
			GameProgress.setBestScore(GameProgress.eventIndex, 0);
			medalImage = ImageLoader.loadImage("/gold_medal.png", false);
			medalText = Game.texts.get(OptionsScreen.languageIndex, "TID_TIME_ATTACK_GOLD");
			medalReward = 100;
			AchievementsScreen.unlockAchievement(8);
		} else
		if(RaceScreen.trackData.silverTime * 1000 - rider.baseTime > 0L)
		{
			GameProgress.setBestScore(GameProgress.eventIndex, 1);
			medalImage = ImageLoader.loadImage("/silver_medal.png", false);
			medalText = Game.texts.get(OptionsScreen.languageIndex, "TID_TIME_ATTACK_SILVER");
			medalReward = 60;
		} else
		if(RaceScreen.trackData.bronzeTime * 1000 - rider.baseTime > 0L)
		{
			GameProgress.setBestScore(GameProgress.eventIndex, 2);
			medalImage = ImageLoader.loadImage("/bronze_medal.png", false);
			medalText = Game.texts.get(OptionsScreen.languageIndex, "TID_TIME_ATTACK_BRONZE");
			medalReward = 40;
		} else
		{
			// With no medal, medalImage stays null and the reward stays 0.
			medalText = Game.texts.get(OptionsScreen.languageIndex, "TID_TIME_ATTACK_NO");
			AchievementsScreen.unlockAchievement(7);
		}
		lines = TextRenderer.wrap(medalText, "+", Game.screenWidth, 2);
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
		int fontHeight = Game.font.getHeight();
		int titleHeight = SceneAssets.headerImage.getHeight();
		TextRenderer.drawString(Game.texts.get(OptionsScreen.languageIndex, "TID_TIME_ATTACK_TOTAL_TIME"), 0, titleHeight, 36, 0);
		// The total-time label sits at the header height, and the time goes one and a half font
		// heights below it.
		int y = titleHeight + fontHeight * 3 / 2;
		TextRenderer.drawString(timeText, Game.screenWidth >> 1, y, 33, 0);
		y += fontHeight;
		if(medalImage != null)
		{
			Painter.drawImage(medalImage, Game.screenWidth >> 1, y, 17);
			// The medal takes up its own height only when one was won, so the text moves up when
			// there is no medal.
			y += medalImage.getHeight();
		}
		// A gap of one font height separates the medal from the wrapped text.
		int top = y + fontHeight;
		Vector vector = lines;
		int lineHeight = Game.smallFont.getHeight();
		Painter.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		for(int k = 0; k < vector.size(); k++)
			TextRenderer.drawString((String)vector.elementAt(k), Game.screenWidth / 2, top + k * lineHeight, 17, 2);

	}

	public final boolean onConfirm()
	{
		if(GameMode.current == 2)
			Game.getRaceScreen().setOverlay(new RewardScreen(medalReward, null));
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
