/*
 * Draws a button image that sways along one axis, sideways unless vertical is set, timed by the
 * age that Widget.update advances.
 */
package dormerix.b;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;

// An arrow that bobs in the direction it points.
public class ArrowButton extends Widget {
	protected float direction = 1;
	protected float phase;
	protected boolean vertical;

	public ArrowButton(int x, int y, UiImage image, UiImage pressedImage, int id) {
		super(x, y, image, pressedImage, pressedImage, id);
	}

	public void setDirection(float direction) {
		this.direction = direction;
	}

	public void setAnimationPhase(float phase) {
		this.phase = phase;
	}

	public void draw() {
		// Sine lies in -1..1, so the sway runs from 0 to 4*direction pixels; with direction 1 and
		// sin 0 the shift is 2, and a pressed button stays put.
		int shift = pressed ? 0 : (int) (2 * direction * (1 + Math.sin(age * 6 + phase)));
		Painter.drawImage(currentImage(), vertical ? x : x + shift, vertical ? y + shift : y, Graphics.TOP | Graphics.LEFT);
	}
}
