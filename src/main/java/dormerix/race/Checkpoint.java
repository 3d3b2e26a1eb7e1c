package dormerix.race;

public final class Checkpoint {
	
	/**
	 * Price of this upgrade level.
	 */
	public int cost;
	// Added to the car's speed, acceleration and handling when bought
	public float[] bonus;
	public int index;
	
	public Checkpoint(final int cost, final float[] bonus, final int index) {
		this.cost = cost;
		this.bonus = bonus;
		this.index = index;
	}
	
}
