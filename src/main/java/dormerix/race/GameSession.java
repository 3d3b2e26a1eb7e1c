package dormerix.race;

public final class GameSession {
	
	// 0: achievements are counted (AchievementsScreen.unlockAchievement)
	public static int mode = 0;
	
	public static void reset() {
		mode = 0;
	}
	
}
