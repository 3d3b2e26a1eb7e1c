/*
 * One key press or release: its key code, game action and whether it went down.
 */
package dormerix.input;

public final class KeyEvent {
	public final int keyCode;
	public final int gameAction;
	public final boolean pressed;

	public KeyEvent(int keyCode, int gameAction, boolean pressed) {
		this.keyCode = keyCode;
		this.gameAction = gameAction;
		this.pressed = pressed;
	}
}
