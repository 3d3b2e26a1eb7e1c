// Stand-in for the phone's M3G (JSR-184) renderer: a camera node that draws nothing.
package javax.microedition.m3g;

public class Camera extends Node {
	public void setPerspective(float fovy, float aspectRatio, float near, float far) {
	}
}
