/*
 * Vibrates through the stored Display and does nothing until one is set.
 */
package dormerix.system;

import javax.microedition.lcdui.Display;

public final class SysApp {
	public static Display display;

	public static void vibrate(int milliseconds) {
		if (display != null) {
			display.vibrate(milliseconds);
		}
	}
}
