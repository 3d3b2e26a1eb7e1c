/*
 * Global flags for the main loop, plus a frame counter that endFrame advances.
 */
package dormerix.system;

public final class FrameFlags {
	public static boolean running = true;
	public static boolean draw3D = true;
	public static boolean draw2D = true;
	public static int frames = 0;

	public static void endFrame() {
		frames++;
	}
}
