/*
 * Holds the M3G Graphics3D that SceneNode and Mesh render through.
 */
package dormerix.scene;

import javax.microedition.m3g.Graphics3D;

public final class Renderer3D {
	public static Graphics3D graphics3D;
}
