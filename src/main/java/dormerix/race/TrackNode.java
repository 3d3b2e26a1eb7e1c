package dormerix.race;

import java.util.Vector;

import dormerix.scene.SceneNode;

// A piece of the route: from its waypoint to the next one.
public final class TrackNode {
	public final int pointIndex;
	// the piece's kind: 2 and 3 are bends, 4 and 5 sharp bends
	public final int type;
	public final SceneNode node;
	public final Vector pickups = new Vector();

	public TrackNode(int pointIndex, int type, SceneNode node) {
		this.pointIndex = pointIndex;
		this.type = type;
		this.node = node;
	}
}
