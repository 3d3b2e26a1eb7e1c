/*
 * Routes drawing through one static Graphics set by setGraphics, which must come before any other
 * call; drawImage and drawRegion skip a null image.
 */
package dormerix.graphics;

import javax.microedition.lcdui.Graphics;

public final class Painter {
	private static Graphics g;

	public static void setGraphics(Graphics graphics) {
		g = graphics;
	}

	public static Graphics getTarget() {
		return g;
	}

	public static void setColor(int rgb) {
		g.setColor(rgb);
	}

	public static void fillRect(int x, int y, int w, int h) {
		g.fillRect(x, y, w, h);
	}

	public static void drawRect(int x, int y, int w, int h) {
		g.drawRect(x, y, w, h);
	}

	public static void drawLine(int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
	}

	public static void setClip(int x, int y, int w, int h) {
		g.setClip(x, y, w, h);
	}

	public static void drawImage(UiImage image, int x, int y, int anchor) {
		if (image != null) {
			g.drawImage(image.image, x, y, anchor);
		}
	}

	public static void drawRegion(UiImage image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
		if (image != null && w > 0 && h > 0) {
			// Clamps the region to the image: a 32-wide image with sx 20 and w 16 draws 12
			// columns.
			g.drawRegion(image.image, sx, sy, Math.min(w, image.getWidth() - sx), Math.min(h, image.getHeight() - sy), transform, x, y, anchor);
		}
	}
}
