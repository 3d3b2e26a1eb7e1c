/*
 * Draws the state image from Widget, then its text centred in the button's bounds over the image.
 */
package dormerix.b;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.UiImage;
import dormerix.text.TextRenderer;

// An image button with a centred text.
public class TextButton extends Widget {
	public TextButton(int x, int y, UiImage image, UiImage selectedImage, UiImage pressedImage, int id) {
		super(x, y, image, selectedImage, pressedImage, id);
	}

	public void draw() {
		super.draw();
		TextRenderer.drawString(text, x + width / 2, y + height / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
	}
}
