package dormerix.race;

import dormerix.render.Matrix;
import dormerix.scene.SceneNode;

// An object standing on the track, drawn after the karts, the farthest first.
public class TrackObject {
	final float[] position = new float[3];
	private final SceneNode model;
	private final Matrix matrix = new Matrix();

	public TrackObject(SceneNode model) {
		this.model = model;
	}

	public final void copyPosition(float[] target) {
		target[0] = position[0];
		target[1] = position[1];
		target[2] = position[2];
	}

	public final void draw() {
		if (model != null) {
			matrix.setIdentity();
			matrix.translate(position[0], position[1], position[2]);
			model.render(matrix);
		}
	}
}
