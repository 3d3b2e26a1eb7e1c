package dormerix.race;

public final class GridPosition {
	
	public float speed;
	public float turn;
	public float distance;
	// Level bought on each row of the car's CellGrid; -1: none yet
	public int[] checkpoints = { -1, -1, -1, -1 };
	
	public GridPosition(final float speed, final float turn, final float distance) {
		this.speed = speed;
		this.turn = turn;
		this.distance = distance;
	}
	
}
