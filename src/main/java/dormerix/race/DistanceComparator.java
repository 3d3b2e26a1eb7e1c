/*
 * Orders track objects by their squared distance from the camera on the ground plane. Only x and z
 * are compared, so height plays no part and no square root is needed. Both methods write into
 * shared scratch fields, so every call on one instance overwrites the same buffers.
 */
package dormerix.race;

public final class DistanceComparator implements Ordering {
	
	private float[] p1 = new float[3];
	private float[] p2 = new float[3];
	private float[] c = new float[3];
	private float x1, x2;
	private float z1, z2;

	public final boolean isGreater(Object left, Object right) {
		final TrackObject t1 = (TrackObject) left;
		final TrackObject t2 = (TrackObject) right;
		t1.copyPosition(p1);
		t2.copyPosition(p2);
		Camera.copyPosition(c);
		x1 = p1[0] - c[0];
		x2 = p2[0] - c[0];
		z1 = p1[2] - c[2];
		z2 = p2[2] - c[2];
		// Example: with the camera at the origin, objects at x=3,z=4 and x=0,z=6 compare 25 > 36,
		// which is false.
		return (x1 * x1 + z1 * z1) > (x2 * x2 + z2 * z2);
	}
	
	public final boolean isGreaterOrEqual(Object left, Object right) {
		final TrackObject t1 = (TrackObject) left;
		final TrackObject t2 = (TrackObject) right;
		t1.copyPosition(p1);
		t2.copyPosition(p2);
		Camera.copyPosition(c);
		x1 = p1[0] - c[0];
		x2 = p2[0] - c[0];
		z1 = p1[2] - c[2];
		z2 = p2[2] - c[2];
		return (x1 * x1 + z1 * z1) >= (x2 * x2 + z2 * z2);
	}

}
