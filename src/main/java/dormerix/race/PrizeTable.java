package dormerix.race;

public final class PrizeTable {
	
	// Championship points by finishing place in a race
	public static int[] placePoints = { 100, 80, 60, 50, 40, 30, 20, 10 };
	// Gold, silver and bronze in a time attack, as TimeAttackResultsScreen pays them
	public static int[] medalPoints = { 100, 60, 40 };
	public static int leagueEvents = 6;
	// League points to move up, and to win the league and a new kart
	public static int promotionPoints = 200;
	public static int winPoints = 300;
	
	// Prize money grows with the event's city
	public static int getMoney(final int points, final int event) {
		return points * GameProgress.getTier(event);
	}
	
	// Points of an event's best score: a place, a medal, or a passed elimination (none)
	public static int getPoints(final int event, final int score) {
		if(score < 0) return 0;
		int mode = RaceScreen.levelModes[event];
		if(mode == RaceScreen.MODE_RACE) return medalPoints[score];
		if(mode == RaceScreen.MODE_QUALIFY) return 0;
		return placePoints[score];
	}
	
	public static int getLeaguePoints(final int league) {
		int points = 0;
		for(int i = league * leagueEvents; i < (league + 1) * leagueEvents; i++) points += getPoints(i, GameProgress.getBestScore(i));
		return points;
	}
	
}
