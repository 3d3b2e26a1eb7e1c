/*
 * Draws a tab-style button and, after setBought(true), the bought icon over its right end.
 */
package dormerix.b;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;

// A button for an upgrade; a bought one carries the bought icon.
public class UpgradeButton extends TabButton {
	private UiImage boughtIcon;
	private boolean bought;

	public UpgradeButton(int x, int y, UiImage image, UiImage selectedImage, UiImage pressedImage, UiImage boughtIcon, int id) {
		super(x, y, image, selectedImage, pressedImage, id);
		this.boughtIcon = boughtIcon;
	}

	public void setBought(boolean bought) {
		this.bought = bought;
	}

	public void draw() {
		super.draw();
		if (bought) {
			// Anchored right and centred vertically, so the icon's right edge meets the button's
			// right edge.
			Painter.drawImage(boughtIcon, x + width, y + height / 2, Graphics.RIGHT | Graphics.VCENTER);
		}
	}
}
