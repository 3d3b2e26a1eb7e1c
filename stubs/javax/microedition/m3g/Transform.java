// Stand-in for the phone's M3G (JSR-184) renderer: takes the transform calls; nothing is drawn with them.
package javax.microedition.m3g;

public class Transform {
	public void setIdentity() {
	}

	public void postTranslate(float tx, float ty, float tz) {
	}

	public void postScale(float sx, float sy, float sz) {
	}

	public void postRotate(float angle, float ax, float ay, float az) {
	}
}
