package dormerix.race;

import dormerix.scene.SceneNode;

// A crate, a repair kit or a boost refill lying on a piece of the route.
public final class Pickup extends TrackObject {
	private final char kind;
	public boolean active = true;
	public boolean marked;
	// the race time (the player's clock, ms) when a taken crate is back
	long respawnTime;

	// kind: 'c' crate, 'r' repair, 'b' boost
	public Pickup(char kind, SceneNode model) {
		super(model);
		this.kind = kind;
	}

	public final boolean isCrate() {
		return kind == 'c';
	}

	public final boolean isRepair() {
		return kind == 'r';
	}

	public final boolean isBoost() {
		return kind == 'b';
	}

	public final void respawnIn(float seconds) {
		respawnTime = RaceScreen.getPlayerRider().getTime() + (long) (seconds * 1000.0F);
	}
}
