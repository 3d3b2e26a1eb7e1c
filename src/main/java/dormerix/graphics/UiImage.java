/*
 * Wraps a platform Image and passes on its width and height.
 */
package dormerix.graphics;

import javax.microedition.lcdui.Image;

public final class UiImage {
	public final Image image;

	public UiImage(Image image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}
}
