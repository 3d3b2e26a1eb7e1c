package dormerix.race;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import dormerix.render.Matrix;
import dormerix.scene.SceneNode;

// A track, read from its text file. Each line is a word and its values; '#' starts a comment:
//   width W          the road's width between the walls
//   grip G           0..1; the walls turn a kart the more, the less grip
//   lap ID           the event the start line sends to a kart crossing it
//   medals G S B     gold, silver and bronze limits in seconds
//   weather N        0 dry, 1 rain, 2 snow
//   colour RRGGBB    the sky's colour behind the background image
//   particles PATH   the image of the dust a kart raises
//   p X Z TYPE [M]   the next waypoint and its piece of the route (TrackNode.type; M: the piece's model)
//   k KIND [M]       a pickup halfway along the last piece: c crate, r repair, b boost
// The first waypoint is on the start line; the route runs from it west (-x) and comes back to it, the grid
// stands on the last piece.
public final class TrackData {
	public final TrackGeometry route = new TrackGeometry();
	// the track objects to draw this frame
	public final ActorList visible = new ActorList(new DistanceComparator());
	public int lapEventId;
	public int goldTime;
	public int silverTime;
	public int bronzeTime;
	public boolean weatherRain;
	public boolean weatherSnow;
	public int backgroundColor;
	public String particles;
	private final Matrix matrix = new Matrix();

	public static TrackData load(DataInputStream in) throws IOException {
		TrackData track = new TrackData();
		TrackGeometry.points.removeAllElements();
		StringBuffer line = new StringBuffer();
		int c;
		do {
			c = in.read();
			if (c == '\n' || c == -1) {
				track.read(line.toString());
				line.setLength(0);
			} else if (c != '\r') {
				line.append((char) c);
			}
		} while (c != -1);
		for (int i = 0; i < track.route.nodes.size(); i++) {
			Vector pickups = track.route.getNode(i).pickups;
			for (int j = 0; j < pickups.size(); j++) {
				Pickup pickup = (Pickup) pickups.elementAt(j);
				pickup.position[0] = (TrackGeometry.getWaypoint(i).position[0] + TrackGeometry.getWaypoint(i + 1).position[0]) / 2.0F;
				pickup.position[2] = (TrackGeometry.getWaypoint(i).position[2] + TrackGeometry.getWaypoint(i + 1).position[2]) / 2.0F;
			}
		}
		return track;
	}

	private void read(String line) {
		int hash = line.indexOf('#');
		Vector words = new Vector();
		int start = -1;
		int end = hash < 0 ? line.length() : hash;
		for (int i = 0; i <= end; i++) {
			boolean blank = i == end || line.charAt(i) <= ' ';
			if (blank && start >= 0) {
				words.addElement(line.substring(start, i));
				start = -1;
			} else if (!blank && start < 0) {
				start = i;
			}
		}
		if (words.size() < 2) {
			return;
		}
		String[] w = new String[words.size()];
		words.copyInto(w);
		if (w[0].equals("p")) {
			TrackGeometry.points.addElement(new Waypoint(Float.parseFloat(w[1]), Float.parseFloat(w[2])));
			route.nodes.addElement(new TrackNode(route.nodes.size(), Integer.parseInt(w[3]), model(w, 4)));
		} else if (w[0].equals("k")) {
			((TrackNode) route.nodes.lastElement()).pickups.addElement(new Pickup(w[1].charAt(0), model(w, 2)));
		} else if (w[0].equals("width")) {
			TrackGeometry.halfWidth = Float.parseFloat(w[1]) / 2.0F;
		} else if (w[0].equals("grip")) {
			route.grip = Float.parseFloat(w[1]);
		} else if (w[0].equals("lap")) {
			lapEventId = Integer.parseInt(w[1]);
		} else if (w[0].equals("medals")) {
			goldTime = Integer.parseInt(w[1]);
			silverTime = Integer.parseInt(w[2]);
			bronzeTime = Integer.parseInt(w[3]);
		} else if (w[0].equals("weather")) {
			weatherRain = w[1].equals("1");
			weatherSnow = w[1].equals("2");
		} else if (w[0].equals("colour")) {
			backgroundColor = Integer.parseInt(w[1], 16);
		} else if (w[0].equals("particles")) {
			particles = w[1];
		}
	}

	private static SceneNode model(String[] words, int index) {
		if (index >= words.length) {
			return null;
		}
		byte[] name = words[index].getBytes();
		return SceneAssets.findModelByPrefix(name, name.length);
	}

	// Grid slot `index`: two columns three units apart, rows four units apart behind the start line.
	// Every kart faces west there (heading 0), as the player's kart does.
	public static void getStartPosition(float[] pos, int index) {
		float[] line = TrackGeometry.getWaypoint(0).position;
		float[] last = TrackGeometry.getWaypoint(TrackGeometry.points.size() - 1).position;
		float dx = line[0] - last[0];
		float dz = line[2] - last[2];
		float length = (float) Math.sqrt(dx * dx + dz * dz);
		dx /= length;
		dz /= length;
		float back = 3.0F + 4.0F * (index / 2);
		float across = index % 2 == 0 ? -1.5F : 1.5F;
		pos[0] = line[0] - dx * back - dz * across;
		pos[1] = line[2] - dz * back + dx * across;
		pos[2] = 0.0F;
	}

	// Draws the route's models and gathers the pickups to draw; a taken crate is back once the race clock reaches its time.
	public final void draw() {
		visible.removeAllElements();
		for (int i = 0; i < route.nodes.size(); i++) {
			TrackNode node = route.getNode(i);
			if (node.node != null) {
				matrix.setIdentity();
				node.node.render(matrix);
			}
			for (int j = 0; j < node.pickups.size(); j++) {
				Pickup pickup = (Pickup) node.pickups.elementAt(j);
				if (!pickup.active && RaceScreen.getPlayerRider().getTime() >= pickup.respawnTime) {
					pickup.active = true;
				}
				if (pickup.active) {
					visible.addElement(pickup);
				}
			}
		}
	}
}
