// Stand-in for the phone's M3G (JSR-184) renderer: keeps the scene graph, draws nothing.
package javax.microedition.m3g;

public abstract class Node extends Object3D {
	private final float[] translation = new float[3];
	Group parent;

	public void getTranslation(float[] xyz) {
		System.arraycopy(translation, 0, xyz, 0, 3);
	}

	public void setTranslation(float x, float y, float z) {
		translation[0] = x;
		translation[1] = y;
		translation[2] = z;
	}

	/**
	 * The flag is ignored here; M3G keeps it.
	 */
	public void setRenderingEnable(boolean enable) {
	}
}
