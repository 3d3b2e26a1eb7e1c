package dormerix.race;

import java.util.Vector;

// The route: a closed loop of waypoints, one piece (node) from each to the next, walls at half the road's width.
// The right of a piece running along (dx, dz) lies towards (-dz, dx).
public final class TrackGeometry {
	static final Vector points = new Vector();
	static float halfWidth = 6.0F;
	public final Vector nodes = new Vector();
	float grip = 1.0F;

	public static Waypoint getWaypoint(int index) {
		return (Waypoint) points.elementAt(index % points.size());
	}

	public final TrackNode getNode(int index) {
		return (TrackNode) nodes.elementAt(index);
	}

	public final float getGrip() {
		return grip;
	}

	// The piece nearest to the point.
	public final int cellAt(float x, float z) {
		int nearest = 0;
		float best = Float.MAX_VALUE;
		for (int i = 0; i < points.size(); i++) {
			float[] a = getWaypoint(i).position;
			float[] b = getWaypoint(i + 1).position;
			float dx = b[0] - a[0];
			float dz = b[2] - a[2];
			float t = ((x - a[0]) * dx + (z - a[2]) * dz) / (dx * dx + dz * dz);
			t = Math.max(0.0F, Math.min(1.0F, t));
			float ex = a[0] + t * dx - x;
			float ez = a[2] + t * dz - z;
			if (ex * ex + ez * ez < best) {
				best = ex * ex + ez * ez;
				nearest = i;
			}
		}
		return nearest;
	}

	// How far right of the piece's centre line the point lies (negative: left).
	static float side(int cell, float x, float z) {
		float[] a = getWaypoint(cell).position;
		float[] b = getWaypoint(cell + 1).position;
		float dx = b[0] - a[0];
		float dz = b[2] - a[2];
		return ((x - a[0]) * -dz + (z - a[2]) * dx) / (float) Math.sqrt(dx * dx + dz * dz);
	}

	// Where across the road the point lies: 0 at the left wall, 0.5 in the middle, 1 at the right wall.
	public static float radiusAt(int cell, float x, float z) {
		return 0.5F + side(cell, x, z) / (2.0F * halfWidth);
	}

	// The cosine between the heading's vector and the piece's direction; a kart drives against its heading's
	// vector, so -1 is straight along the road.
	public static float alignment(float heading, int cell) {
		float[] a = getWaypoint(cell).position;
		float[] b = getWaypoint(cell + 1).position;
		float dx = b[0] - a[0];
		float dz = b[2] - a[2];
		double angle = Math.toRadians(heading);
		return (float) ((Math.cos(angle) * dx + Math.sin(angle) * dz) / Math.sqrt(dx * dx + dz * dz));
	}

	// Whether the move from the first point to the second goes out through the right (or the left) wall.
	public final boolean crossesWall(float x0, float z0, float x1, float z1, boolean right) {
		float from = side(cellAt(x0, z0), x0, z0);
		float to = side(cellAt(x1, z1), x1, z1);
		if (!right) {
			from = -from;
			to = -to;
		}
		return from <= halfWidth && to > halfWidth;
	}
}
