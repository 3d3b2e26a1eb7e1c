/*
 * Lays out a page as an optional image centred under the header, then a full-width centred text
 * just below it, and draws the screen's widgets last so they sit on top.
 */
package dormerix.b;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;
import dormerix.race.Game;
import dormerix.race.LayoutConstants;

// A page of a picture with a text under it, drawn over what paint() draws.
public class ImageTextScreen extends Screen {
	private UiImage image;
	/**
	 * Height 0 makes TextBox.draw's centring offset zero, so the lines start at text.y.
	 */
	private TextBox text = new TextBox(true, 0, 0, Game.screenWidth, 0);

	public void setImage(UiImage image) {
		this.image = image;
	}

	public void setText(String text) {
		this.text.setText(text);
	}

	protected void drawWidgets() {
		int y = LayoutConstants.headerHeight;
		if (image != null) {
			Painter.drawImage(image, Game.screenWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
			y += image.getHeight();
		}
		text.y = y + LayoutConstants.lineSpacing;
		text.draw();
		super.drawWidgets();
	}
}
