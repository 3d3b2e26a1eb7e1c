package dormerix.race;

public final class GridPosition {
	
	public float speed;
	public float accel;
	public float handling;
	// Level bought on each row of the car's CellGrid; -1: none yet
	public int[] checkpoints = { -1, -1, -1, -1 };
	
	public GridPosition(final float speed, final float accel, final float handling) {
		this.speed = speed;
		this.accel = accel;
		this.handling = handling;
	}
	
}
