/*
 * Static state set by load and setOffset and read by draw. draw fills the screen with the colour,
 * then tiles the image across from the offset.
 */
package dormerix.scene;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;
import dormerix.race.Game;

// The backdrop behind a track: a colour and a horizon image that scrolls as the camera turns.
public final class Sky {
	private static UiImage image;
	private static int colour;
	private static int offset;

	public static void load(String imagePath, int backgroundColour) {
		image = ImageLoader.loadImage(imagePath, false);
		colour = backgroundColour;
	}

	public static void setOffset(int pixels) {
		offset = pixels;
	}

	public static void draw() {
		Painter.setColor(colour);
		Painter.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		if (image != null) {
			int width = image.getWidth();
			// Wraps the offset into 0..width-1 even when it is negative, e.g. width 100 and offset
			// -30 give x = -70.
			int x = -(((offset % width) + width) % width);
			// Repeats the image until the right edge is covered.
			for (; x < Game.screenWidth; x += width) {
				Painter.drawImage(image, x, 0, Graphics.TOP | Graphics.LEFT);
			}
		}
	}
}
