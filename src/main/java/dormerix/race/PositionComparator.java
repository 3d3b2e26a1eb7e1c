/*
 * Ranks race cars so that the car further along the race counts as greater.
 */
package dormerix.race;

public final class PositionComparator implements Ordering {
	
	private int raceLap = 1;

	public PositionComparator(int raceLap) {
		this.raceLap = raceLap;
	}

	public final boolean isGreater(Object left, Object right) {
		Actor car1 = (Actor) left;
		Actor car2 = (Actor) right;
		// When both cars are on lap raceLap, only baseTime decides, and the lower time ranks
		// higher.
		if(car1.lap == raceLap && car2.lap == raceLap) {
			return car1.baseTime < car2.baseTime;
		}
		// Otherwise the higher lap wins, then the higher nodeIndex, and on a tie the positions
		// decide.
		if(car1.lap > car2.lap) return true;
		if(car1.lap < car2.lap) return false;
		if(car1.nodeIndex > car2.nodeIndex) return true;
		if(car1.nodeIndex < car2.nodeIndex) return false;
		return forwardDistance(car1, car2) > 0;
	}
	
	public final boolean isGreaterOrEqual(Object left, Object right) {
		Actor car1 = (Actor) left;
		Actor car2 = (Actor) right;
		if(car1.lap == raceLap && car2.lap == raceLap) {
			return car1.baseTime <= car2.baseTime;
		}
		if(car1.lap > car2.lap) return true;
		if(car1.lap < car2.lap) return false;
		if(car1.nodeIndex > car2.nodeIndex) return true;
		if(car1.nodeIndex < car2.nodeIndex) return false;
		return !(forwardDistance(car1, car2) < 0);
	}
	
	/**
	 * Returns the cosine of the angle between car1's heading, taken in degrees on the x and z
	 * axes, and the direction from car1 to car2. With heading 0 and car2 five units along +x, the
	 * result is 1. Identical positions divide by zero and give NaN.
	 */
	private static float forwardDistance(Actor car1, Actor car2) {
		float cosine = (float) Math.cos(Math.toRadians(car1.heading));
		float sine = (float) Math.sin(Math.toRadians(car1.heading));
		float xDiff = car2.position[0] - car1.position[0];
		float zDiff = car2.position[2] - car1.position[2];
		float mod = (float) Math.sqrt(xDiff * xDiff + zDiff * zDiff);
		xDiff /= mod;
		zDiff /= mod;
		return xDiff * cosine + zDiff * sine;
	}

}
