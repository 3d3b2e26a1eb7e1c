/*
 * Loads resource images as UiImage and, when asked, caches them by path so a kept path is read
 * only once.
 */
package dormerix.graphics;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
	private static Hashtable cache = new Hashtable();

	public static UiImage loadImage(String path) {
		return loadImage(path, true);
	}

	// Returns null when the resource is missing or unreadable.
	public static UiImage loadImage(String path, boolean keep) {
		UiImage image = (UiImage) cache.get(path);
		if (image == null) {
			try {
				image = new UiImage(Image.createImage(path));
			} catch (Exception e) {
				return null;
			}
			// With keep false nothing is cached, though a copy already cached is still returned.
			if (keep) {
				cache.put(path, image);
			}
		}
		return image;
	}
}
