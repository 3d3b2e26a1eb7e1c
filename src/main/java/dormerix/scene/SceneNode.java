package dormerix.scene;

import javax.microedition.m3g.Node;

import dormerix.render.Matrix;

// A model of the scene, drawn with a transform.
public final class SceneNode {
	public final Node node;
	private boolean enabled = true;

	public SceneNode(Node node) {
		this.node = node;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void render(Matrix matrix) {
		if (enabled && node != null) {
			Renderer3D.graphics3D.render(node, matrix.transform);
		}
	}
}
