/*
 * Splits its text into lines at setText through TextRenderer.wrap, using its width and separator,
 * and draws them as a block centred in its height, each line centred across or left-aligned; it
 * never takes pointer presses.
 */
package dormerix.b;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.race.Game;
import dormerix.race.LayoutConstants;
import dormerix.text.TextRenderer;

// A block of text wrapped to its width; the separator ("+") starts a new line.
public class TextBox extends Widget {
	/**
	 * Read only by setText, so a change takes effect at the next setText.
	 */
	public String separator = "+";
	private boolean centred;
	private Vector lines = new Vector();

	public TextBox(String text) {
		// A one-line box under the header, the full screen width.
		this(true, 0, LayoutConstants.headerHeight, Game.screenWidth, Game.font.getHeight());
		setText(text);
	}

	public TextBox(boolean centred, int x, int y, int width, int height) {
		super(x, y, null, null, null, -1);
		this.centred = centred;
		this.width = width;
		this.height = height;
	}

	public void setText(String text) {
		super.setText(text);
		lines = TextRenderer.wrap(text, separator, width, 0);
	}

	public int getLineCount() {
		return lines.size();
	}

	public boolean contains(int px, int py) {
		return false;
	}

	// The lines stand in the middle of the box's height.
	public void draw() {
		int lineHeight = Game.font.getHeight();
		// Example: height 60 and two 20-pixel lines give top y+10; text taller than the box starts
		// at y and runs past its bottom.
		int top = y + Math.max(0, (height - lines.size() * lineHeight) / 2);
		for (int i = 0; i < lines.size(); i++) {
			TextRenderer.drawString((String) lines.elementAt(i), centred ? x + width / 2 : x, top + i * lineHeight,
					Graphics.TOP | (centred ? Graphics.HCENTER : Graphics.LEFT), 0);
		}
	}
}
