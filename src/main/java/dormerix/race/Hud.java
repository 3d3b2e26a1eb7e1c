package dormerix.race;

// The race's map markers: the piece of the route each entrant is on (the player's is entry 0), in the given colour.
public final class Hud {
	private final int[] cells;
	private final int colour;
	private boolean visible = true;

	public Hud(int count, int colour) {
		cells = new int[Math.max(count, 1)];
		this.colour = colour;
	}

	public final void setCell(int index, int cell) {
		cells[index] = cell;
	}

	public final void hide() {
		visible = false;
	}
}
