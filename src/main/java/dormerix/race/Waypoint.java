package dormerix.race;

// A point of the route's centre line.
public final class Waypoint {
	public final float[] position = new float[3];

	public Waypoint(float x, float z) {
		position[0] = x;
		position[2] = z;
	}
}
