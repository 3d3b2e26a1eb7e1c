/*
 * Keeps the championship state in static fields: money, wins, the current event index, unlock
 * flags, best scores and four cars with their upgrade levels. Events run from 0 to 17, and the
 * tier and slot tables map each event to one of six tiers and a slot from 0 to 2. initTracks and
 * initCars must run before upgrades, getCar, save or load, because these read tracks and cars
 * without any null check. save and load handle the same fields in the same order, so any change to
 * one must be made to the other.
 */
package dormerix.race;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class GameProgress {
	
	/**
	 * Holds one upgrade table per car, indexed by the same cellGroupIndex as cars.
	 */
	public static CellGrid[] tracks = new CellGrid[4];
	private static GridPosition[] cars = new GridPosition[4];
	/**
	 * Only index 0 starts unlocked, and resetAll restores that state.
	 */
	private static boolean[] unlocked = {
			true,
			false,
			false,
			false
		};
	
	/**
	 * Only the first three flags are read, by isFirstGroupDone. Neither reset method nor save
	 * touches these flags.
	 */
	private static boolean[] completed = {
			true,
			false,
			false,
			true
	};
	
	/**
	 * Holds one entry per event, where -1 means no score has been recorded.
	 */
	private static int[] bestScores = {
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1
	};
	
	public static int[] order = {
			0,1,2,3,4,5,6,7,8,
			9,10,11,12,13,14,15,16,17
	};
	
	/**
	 * Each run of three consecutive events shares a tier, so event 10 maps to tier 4.
	 */
	private static int[] tiers = {
		1, 1, 1, 2, 2, 2, 3, 3, 3, 
		4, 4, 4, 5, 5, 5, 6, 6, 6
	};
	
	/**
	 * Each value equals eventIndex % 3 and gives the event's place within its tier.
	 */
	private static int[] slots = {
		0, 1, 2, 0, 1, 2, 0, 1, 2,
		0, 1, 2, 0, 1, 2, 0, 1, 2 
	};
	
	public static int money = 0;
	public static int wins = 0;
	public static int eventIndex = 0;
	public static float speedScale = 1.7f;
	
	public static boolean isFirstGroupDone() {
		return completed[0] && completed[1] && completed[2];
	}
	
	public static void setDone(final int i) {
		completed[i] = true;
	}
	
	/**
	 * These are the upper and lower bounds for the blend methods at the end of the class.
	 * speedScale serves as the speed upper bound.
	 */
	private static float blendAccelMax = 1;
	private static float blendHandlingMax = 150;
	private static float blendSpeedMin = 1.2f;
	private static float blendAccelMin = 0.4f;
	private static float blendHandlingMin = 90;
	
	public static int getSlot(int eventIndex) {
		return slots[eventIndex];
	}
	
	public static int getTier(int eventIndex) {
		return tiers[eventIndex];
	}
	
	public static boolean isUnlocked(int i) {
		return unlocked[i];
	}
	
	public static void unlock(int i) {
		unlocked[i] = true;
	}
	
	/**
	 * Reads one boolean per flag, in the order writeUnlocked writes them.
	 */
	public static void readUnlocked(DataInputStream in) throws IOException {
		for(int i = 0; i < unlocked.length; i++) unlocked[i] = in.readBoolean();
	}
	
	public static void writeUnlocked(DataOutputStream out) throws IOException {
		for(int i = 0; i < unlocked.length; i++) out.writeBoolean(unlocked[i]);
	}
	
	/**
	 * Clears progress but keeps the unlock flags. initCars replaces every car, so bought upgrades
	 * are lost.
	 */
	public static void reset() {
		eventIndex = 0;
		money = 0;
		wins = 0;
		for(int i = 0; i < bestScores.length; i++) bestScores[i] = -1;
		initCars();
	}
	
	/**
	 * Works like reset but also relocks every entry except index 0.
	 */
	public static void resetAll() {
		eventIndex = 0;
		money = 0;
		wins = 0;
		for(int i = 0; i < unlocked.length; i++) unlocked[i] = i <= 0 ? true : false;
		for(int i = 0; i < bestScores.length; i++) bestScores[i] = -1;
		initCars();
	}
	
	public static boolean isComplete() {
		// The value 18 is one past the last event index, so it means every event has been passed.
		return eventIndex == 18 ? true : false;
	}
	
	public static void save(DataOutputStream out) throws IOException {
		out.writeInt(money);
		out.writeInt(wins);
		out.writeInt(eventIndex);
		out.writeUTF(PlayerNameScreen.playerName);
		// For each car it writes speed, accel and handling as floats, followed by one int per
		// upgrade category level.
		for(int i = 0; i < cars.length; i++) {
			GridPosition car = cars[i];
			out.writeFloat(car.speed);
			out.writeFloat(car.accel);
			out.writeFloat(car.handling);
			for(int ii = 0; ii < car.checkpoints.length; ii++) out.writeInt(car.checkpoints[ii]);
		}
		for(int i = 0; i < bestScores.length; i++) out.writeInt(bestScores[i]);
	}
	
	/**
	 * The cars must already exist, and the stream must come from save with the same number of cars
	 * and categories, or the fields shift.
	 */
	public static void load(DataInputStream in) throws IOException {
		money = in.readInt();
		wins = in.readInt();
		eventIndex = in.readInt();
		PlayerNameScreen.playerName = in.readUTF();
		for(int i = 0; i < cars.length; i++) {
			GridPosition car = cars[i];
			car.speed = in.readFloat();
			car.accel = in.readFloat();
			car.handling = in.readFloat();
			for(int ii = 0; ii < car.checkpoints.length; ii++) car.checkpoints[ii] = in.readInt();
		}
		for(int i = 0; i < bestScores.length; i++) bestScores[i] = in.readInt();
	}
	
	public static GridPosition getCar(final int carIndex) {
		return cars[carIndex];
	}
	
	public static void addBonus(final int index) {
			money += 5000;
	}
	
	public static void setBestScore(final int order, final int score) {
			// The score is stored under the current eventIndex. The order argument goes only to
			// the achievements counter.
			AchievementsScreen.incrementCounter(order, score);
			bestScores[eventIndex] = score;
	}
	
	public static int getBestScore(final int i) {
		return bestScores[i];
	}
	
	/**
	 * Returns the checkpoint one past the car's stored level in category cellIndex, or null when
	 * that level is already the last. For example, a stored level of 3 in a four-entry row gives
	 * index 4, which returns null.
	 */
	public static Checkpoint getNextCheckpoint(final int cellGroupIndex, final int cellIndex) {
		final CellGrid cellGroup = tracks[cellGroupIndex];
		final GridPosition car = cars[cellGroupIndex];
		final int index = car.checkpoints[cellIndex] + 1;
		return index < cellGroup.cells[cellIndex].length ? cellGroup.cells[cellIndex][index] : null;
	}
	
	public static int getCheckpointIndex(final int cellGroupIndex, final int cellIndex) {
		final GridPosition car = cars[cellGroupIndex];
		return car.checkpoints[cellIndex];
	}
	
	// Returns the new level, -1 when already at the last one, -2 when money is short.
	public static int buyUpgrade(final int cellGroupIndex, final int cellIndex, final boolean buy) {
		final GridPosition car = cars[cellGroupIndex];
		final CellGrid cellGroup = tracks[cellGroupIndex];
		int index = car.checkpoints[cellIndex];
		final Checkpoint[] checkpoints = cellGroup.cells[cellIndex];
		index++;
		if(index >= checkpoints.length) return -1;
		final Checkpoint checkpoint = checkpoints[index];
		// The cost is checked before anything changes, so a failed purchase leaves money and stats
		// untouched.
		if(checkpoint.cost > money) return -2;
		money -= checkpoint.cost;
		cars[cellGroupIndex].checkpoints[cellIndex]++;
		// Each bonus array is ordered as speed, accel, handling.
		cars[cellGroupIndex].speed += checkpoint.bonus[0];
		cars[cellGroupIndex].accel += checkpoint.bonus[1];
		cars[cellGroupIndex].handling += checkpoint.bonus[2];
		return index;
	}
	
	/**
	 * Builds four identical tables. Each has four categories of four steps with rising cost. The
	 * rows add speed, accel or handling, and the fourth row adds nothing.
	 */
	public static void initTracks() {
		Checkpoint[][] cells = {
				{ new Checkpoint(50, new float[] { 0.02f, 0, 0 }, 0), new Checkpoint(100, new float[] { 0.02f, 0, 0 }, 1), new Checkpoint(130, new float[] { 0.02f, 0, 0 }, 2), new Checkpoint(150, new float[] { 0.02f, 0, 0 }, 3) },
				{ new Checkpoint(200, new float[] { 0f, 0.05f, 0 }, 0), new Checkpoint(300, new float[] { 0f, 0.05f, 0 }, 1), new Checkpoint(350, new float[] { 0f, 0.05f, 0 }, 2), new Checkpoint(400, new float[] { 0f, 0.05f, 0 }, 3) },
				{ new Checkpoint(100, new float[] { 0, 0, 0.03f }, 0), new Checkpoint(120, new float[] { 0, 0, 0.03f }, 1), new Checkpoint(140, new float[] { 0, 0, 0.03f }, 2), new Checkpoint(180, new float[] { 0, 0, 0.03f }, 3) },
				{ new Checkpoint(100, new float[] { 0.0f, 0, 0 }, 0), new Checkpoint(150, new float[] { 0.0f, 0, 0 }, 1), new Checkpoint(200, new float[] { 0.0f, 0, 0 }, 2), new Checkpoint(250, new float[] { 0.0f, 0, 0 }, 3) }
			};
		tracks[0] = new CellGrid(cells);
		Checkpoint[][] cells2 = {
							{ new Checkpoint(50, new float[] { 0.02f, 0, 0 }, 0), new Checkpoint(100, new float[] { 0.02f, 0, 0 }, 1), new Checkpoint(130, new float[] { 0.02f, 0, 0 }, 2), new Checkpoint(150, new float[] { 0.02f, 0, 0 }, 3) },
							{ new Checkpoint(200, new float[] { 0f, 0.05f, 0 }, 0), new Checkpoint(300, new float[] { 0f, 0.05f, 0 }, 1), new Checkpoint(350, new float[] { 0f, 0.05f, 0 }, 2), new Checkpoint(400, new float[] { 0f, 0.05f, 0 }, 3) },
							{ new Checkpoint(100, new float[] { 0, 0, 0.03f }, 0), new Checkpoint(120, new float[] { 0, 0, 0.03f }, 1), new Checkpoint(140, new float[] { 0, 0, 0.03f }, 2), new Checkpoint(180, new float[] { 0, 0, 0.03f }, 3) },
							{ new Checkpoint(100, new float[] { 0.0f, 0, 0 }, 0), new Checkpoint(150, new float[] { 0.0f, 0, 0 }, 1), new Checkpoint(200, new float[] { 0.0f, 0, 0 }, 2), new Checkpoint(250, new float[] { 0.0f, 0, 0 }, 3) } 
						};
		tracks[1] = new CellGrid(cells2);
		Checkpoint[][] cells3 = {
				{ new Checkpoint(50, new float[] { 0.02f, 0, 0 }, 0), new Checkpoint(100, new float[] { 0.02f, 0, 0 }, 1), new Checkpoint(130, new float[] { 0.02f, 0, 0 }, 2), new Checkpoint(150, new float[] { 0.02f, 0, 0 }, 3) },
				{ new Checkpoint(200, new float[] { 0f, 0.05f, 0 }, 0), new Checkpoint(300, new float[] { 0f, 0.05f, 0 }, 1), new Checkpoint(350, new float[] { 0f, 0.05f, 0 }, 2), new Checkpoint(400, new float[] { 0f, 0.05f, 0 }, 3) },
				{ new Checkpoint(100, new float[] { 0, 0, 0.03f }, 0), new Checkpoint(120, new float[] { 0, 0, 0.03f }, 1), new Checkpoint(140, new float[] { 0, 0, 0.03f }, 2), new Checkpoint(180, new float[] { 0, 0, 0.03f }, 3) },
				{ new Checkpoint(100, new float[] { 0.0f, 0, 0 }, 0), new Checkpoint(150, new float[] { 0.0f, 0, 0 }, 1), new Checkpoint(200, new float[] { 0.0f, 0, 0 }, 2), new Checkpoint(250, new float[] { 0.0f, 0, 0 }, 3) } 
			};
		tracks[2] = new CellGrid(cells3);
		Checkpoint[][] cells4 = {
				{ new Checkpoint(50, new float[] { 0.02f, 0, 0 }, 0), new Checkpoint(100, new float[] { 0.02f, 0, 0 }, 1), new Checkpoint(130, new float[] { 0.02f, 0, 0 }, 2), new Checkpoint(150, new float[] { 0.02f, 0, 0 }, 3) },
				{ new Checkpoint(200, new float[] { 0f, 0.05f, 0 }, 0), new Checkpoint(300, new float[] { 0f, 0.05f, 0 }, 1), new Checkpoint(350, new float[] { 0f, 0.05f, 0 }, 2), new Checkpoint(400, new float[] { 0f, 0.05f, 0 }, 3) },
				{ new Checkpoint(100, new float[] { 0, 0, 0.03f }, 0), new Checkpoint(120, new float[] { 0, 0, 0.03f }, 1), new Checkpoint(140, new float[] { 0, 0, 0.03f }, 2), new Checkpoint(180, new float[] { 0, 0, 0.03f }, 3) },
				{ new Checkpoint(100, new float[] { 0.0f, 0, 0 }, 0), new Checkpoint(150, new float[] { 0.0f, 0, 0 }, 1), new Checkpoint(200, new float[] { 0.0f, 0, 0 }, 2), new Checkpoint(250, new float[] { 0.0f, 0, 0 }, 3) } 
			};
		tracks[3] = new CellGrid(cells4);
	}
	
	/**
	 * Creates new car objects, which discards any upgrade levels and stat gains.
	 */
	public static void initCars() {
		cars[0] = new GridPosition(0.4f, 0.5f, 0.5f);
		cars[1] = new GridPosition(0.4f, 0.3f, 0.3f);
		cars[2] = new GridPosition(0.6f, 0.5f, 0.6f);
		cars[3] = new GridPosition(0.8f, 0.7f, 0.7f);
	}
	
	/**
	 * Linear blends run from the minimum at p=0 to the maximum at p=1. blendSpeed(0.5) gives 0.85
	 * + 0.6 = 1.45.
	 */
	public static float blendSpeed(final float p) {
		return p * speedScale + (1 - p) * blendSpeedMin;
	}
	
	public static float blendAccel(final float p) {
		return p * blendAccelMax + (1 - p) * blendAccelMin;
	}
	
	/**
	 * For example, p = 0.5 gives 75 + 45 = 120.
	 */
	public static float blendHandling(final float p) {
		return p * blendHandlingMax + (1 - p) * blendHandlingMin;
	}
	
}
