package dormerix.render;

import javax.microedition.m3g.Group;

import dormerix.scene.Renderer3D;

// A flat model (the karts' shadow) of the given size in quads.
public final class Mesh {
	private final Group node = new Group();

	public Mesh(short columns, short rows) {
	}

	/**
	 * Draws through the shared Graphics3D, which has to be bound to a target before this call.
	 */
	public void render(Matrix matrix) {
		Renderer3D.graphics3D.render(node, matrix.transform);
	}
}
