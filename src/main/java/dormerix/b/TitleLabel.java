/*
 * Holds a title text and draws it centred on the point the caller gives.
 */
package dormerix.b;

import javax.microedition.lcdui.Graphics;

import dormerix.text.TextRenderer;

// A screen's title.
public class TitleLabel {
	public String text;

	public TitleLabel(String text) {
		this.text = text;
	}

	public void draw(int x, int y) {
		TextRenderer.drawString(text, x, y, Graphics.HCENTER | Graphics.VCENTER, 1);
	}
}
