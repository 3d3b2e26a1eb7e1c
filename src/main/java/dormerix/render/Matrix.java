/*
 * Wraps the M3G Transform that SceneNode.render draws with. translate, rotate and scale
 * post-multiply it, so setIdentity has to come first, or the steps pile up.
 */
package dormerix.render;

import javax.microedition.m3g.Transform;

public final class Matrix {
	public final Transform transform = new Transform();

	public void setIdentity() {
		transform.setIdentity();
	}

	public void translate(float x, float y, float z) {
		transform.postTranslate(x, y, z);
	}

	public void rotate(float angle, float ax, float ay, float az) {
		transform.postRotate(angle, ax, ay, az);
	}

	public void scale(float x, float y, float z) {
		transform.postScale(x, y, z);
	}
}
