package dormerix.race;

// A point of a band's edge.
public final class Point3 {
	public final float x;
	public final float y;
	public final float z;

	public Point3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
