package dormerix.race;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// A computer kart: it steers for a point on the route two waypoints ahead, in a lane of its own, and round a kart
// close ahead; it speeds up to its top speed (spin, negative as a kart's speed is) at its acceleration (drift), slows
// in the bends as the player's kart does (Runner) and stops once it has done the race's laps.
public final class AiRider extends Actor {
	// degrees a second
	private static final float TURN_RATE = 120.0F;

	public final void setStartHeading(float heading) {
		this.heading = heading;
	}

	public final void update(float dt) {
		// Karts stay where they are while RaceScreen.useRealTime is off.
		if (!RaceScreen.useRealTime) {
			return;
		}
		super.snapToNode();
		TrackGeometry route = RaceScreen.trackData.route;
		// After the last lap the kart coasts to a stop. Speed is divided by 1.1 on each update
		// whatever dt is, about 9% less per call.
		if (this.lap >= RaceScreen.lapCount) {
			this.speed /= 1.1F;
		} else {
			// The modulo wraps the target past the last node, back to the start of the route.
			int ahead = (this.nodeIndex + 2) % route.nodes.size();
			float[] a = TrackGeometry.getWaypoint(route.getNode(ahead).pointIndex).position;
			float[] b = TrackGeometry.getWaypoint(route.getNode(ahead).pointIndex + 1).position;
			// the lane: up to a third of the road's half width right or left of the centre line
			float lane = ((this.typeId % 3) - 1) * TrackGeometry.halfWidth / 3.0F;
			// Length of the segment from a to b in the ground plane (x, z); height is ignored.
			float length = (float) Math.sqrt((b[0] - a[0]) * (b[0] - a[0]) + (b[2] - a[2]) * (b[2] - a[2]));
			// The target is point a pushed sideways by lane along the segment's normal (-dz, dx) /
			// length, taken relative to the kart.
			float tx = a[0] - lane * (b[2] - a[2]) / length - this.position[0];
			float tz = a[2] + lane * (b[0] - a[0]) / length - this.position[2];
			double radians = Math.toRadians(this.heading);
			float cos = (float) Math.cos(radians);
			float sin = (float) Math.sin(radians);
			// a kart close ahead is passed on its other side: aim 6 ahead and 3 aside of it
			for (int i = 0; i < RaceScreen.actors.size(); i++) {
				float[] other = ((Actor) RaceScreen.actors.elementAt(i)).position;
				// Speed is negative, so the kart moves along (-cos, -sin). along is the other
				// kart's distance ahead and across its sideways offset.
				float along = -cos * (other[0] - this.position[0]) - sin * (other[2] - this.position[2]);
				float across = sin * (other[0] - this.position[0]) - cos * (other[2] - this.position[2]);
				// The kart itself has along 0 and is never matched. When several karts match, the
				// last one in the list decides the target.
				if (along > 0.0F && along < 8.0F && Math.abs(across) < 2.5F) {
					float aside = across < 0.0F ? 3.0F : -3.0F;
					tx = -6.0F * cos + aside * sin;
					tz = -6.0F * sin - aside * cos;
				}
			}
			// Cross product over the target's length: the sine of the angle off course, in -1..1.
			float turn = (sin * tx - cos * tz) / (float) Math.sqrt(tx * tx + tz * tz);
			// With a gain of 4 the turn saturates at 1, so any error above about 14.5 degrees
			// turns at the full 120 degrees a second.
			this.heading += Math.max(-1.0F, Math.min(1.0F, 4.0F * turn)) * TURN_RATE * dt;
			// each kart a little slower than the one before it on the grid
			float top = this.spin * (1.0F - 0.015F * this.typeId);
			int type = route.getNode(this.nodeIndex).type;
			// Bend nodes: types 2 and 3 cut top speed to 75%, types 4 and 5 to 50%.
			if (type >= 2 && type <= 5) {
				top *= type <= 3 ? 0.75F : 0.5F;
			}
			// Speeds are negative, so speed > top means slower than top. drift moves speed toward
			// top without overshooting it.
			if (this.speed > top) {
				this.speed = Math.max(top, this.speed - this.drift * dt);
			} else {
				this.speed = Math.min(top, this.speed + this.drift * dt);
			}
		}
		double radians = Math.toRadians(this.heading);
		// Each unit of speed covers 10 world units a second; height is left alone.
		this.position[0] += 10.0F * dt * this.speed * (float) Math.cos(radians);
		this.position[2] += 10.0F * dt * this.speed * (float) Math.sin(radians);
		// The cell is recomputed on every update, including after the last lap.
		this.cellIndex = route.cellAt(this.position[0], this.position[2]);
	}

	public final void onEvent(int code) {
		// Only the track's lap event counts; all other codes are ignored.
		if (code == RaceScreen.trackData.lapEventId) {
			super.finishAction();
		}
	}

	public final boolean isVisible() {
		return true;
	}

	public final void save(DataOutputStream out) throws IOException {
		// The leading 1 comes before the state. load does not read it, so the stream must already
		// be past it when load is called.
		out.writeInt(1);
		this.writeState(out);
	}

	public final void load(DataInputStream in) throws IOException {
		this.readState(in);
	}
}
