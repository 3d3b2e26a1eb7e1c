// Stand-in for the phone's M3G (JSR-184) renderer: accepts the calls of a frame and draws nothing.
package javax.microedition.m3g;

public class Graphics3D {
	private static Graphics3D instance;

	public static Graphics3D getInstance() {
		if (instance == null) {
			instance = new Graphics3D();
		}
		return instance;
	}

	public void bindTarget(Object target, boolean depthBuffer, int hints) {
	}

	public void releaseTarget() {
	}

	public void setCamera(Camera camera, Transform transform) {
	}

	public void setViewport(int x, int y, int width, int height) {
	}

	public void render(Node node, Transform transform) {
	}
}
