/*
 * Fills a two-column label/value table from GameProgress and the car for the current win count. It
 * opens at the given row and returns to the screen it came from on Back.
 */
package dormerix.race;

import java.util.Vector;
import dormerix.b.Column;
import dormerix.b.Screen;
import dormerix.b.TitleLabel;

// The career so far: name, money, event, league points and the car's upgrade levels
public final class StatsScreen extends TableScreen
{
	private Screen parent;

	public StatsScreen(int firstRow, Screen parent)
	{
		// Not scrollable; both the first shown row and the cursor are set to firstRow.
		super(firstRow, false, firstRow);
		this.parent = parent;
		GridPosition car = GameProgress.getCar(GameProgress.wins);
		// One shared denominator for the three upgrade rows: the length of tracks[0].cells[0].
		String levels = "/" + GameProgress.tracks[0].cells[0].length;
		columns = new Vector();
		columns.addElement(new Column(0.6F, 4));
		columns.addElement(new Column(0.4F, 8));
		addRow("ID_RESULTS_NICK", PlayerNameScreen.playerName);
		addRow("ID_MONEY", Game.font.convert("$" + GameProgress.money));
		// Shown 1-based, e.g. eventIndex 5 of 30 events prints "6/30".
		addRow("ID_EVENT", Game.font.convert((GameProgress.eventIndex + 1) + "/" + RaceScreen.levelModes.length));
		// The league is eventIndex divided by leagueEvents, e.g. event 8 with six events a league
		// is league 1.
		addRow("ID_LEAGUE_POINTS", Game.font.convert(PrizeTable.getLeaguePoints(GameProgress.eventIndex / PrizeTable.leagueEvents) + "/" + PrizeTable.promotionPoints));
		// A checkpoint is -1 before any purchase, so adding one shows 0 levels bought.
		addRow("TID_MAX_SPEED", Game.font.convert((car.checkpoints[0] + 1) + levels));
		addRow("TID_ACCELERATION", Game.font.convert((car.checkpoints[1] + 1) + levels));
		addRow("TID_HANDLING", Game.font.convert((car.checkpoints[2] + 1) + levels));
		setSoftKeys(null, null, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage);
		addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "ID_STATS")));
	}

	/**
	 * The label in column 0 opens a new row, and the value fills column 1.
	 */
	private void addRow(String key, String value)
	{
		addCell(Game.texts.get(OptionsScreen.languageIndex, key), 0);
		addCell(value, 1);
	}

	public final boolean onCancel()
	{
		Screen.show(parent);
		return true;
	}
}
