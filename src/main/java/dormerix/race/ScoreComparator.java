/*
 * Orders cars by score alone, so a higher score counts as greater and equal scores pass only the
 * non-strict test.
 */
package dormerix.race;

public final class ScoreComparator implements Ordering {
	
	public final boolean isGreater(Object left, Object right) {
		Actor car1 = (Actor) left;
		Actor car2 = (Actor) right;
		return car1.score > car2.score;
	}
	
	public final boolean isGreaterOrEqual(Object left, Object right) {
		Actor car1 = (Actor) left;
		Actor car2 = (Actor) right;
		return car1.score >= car2.score;
	}

}
