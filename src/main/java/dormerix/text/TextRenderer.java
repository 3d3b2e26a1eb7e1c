/*
 * Draws and wraps white text: fontOf maps a number to one of Game's fonts, drawText fixes the
 * anchor and draws on the Painter target, and wrap measures words with the same fonts.
 */
package dormerix.text;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Painter;
import dormerix.race.Game;

public final class TextRenderer {
	public static GameFont fontOf(int font) {
		return font == 1 ? Game.largeFont : font == 2 ? Game.smallFont : Game.font;
	}

	public static void drawString(String text, int x, int y, int anchor, int font) {
		drawText(fontOf(font), text, x, y, anchor);
	}

	static void drawText(GameFont font, String text, int x, int y, int anchor) {
		if (text == null) {
			return;
		}
		// MIDP drawString rejects VCENTER, so the text is drawn from its top, raised by half a
		// font height.
		if ((anchor & Graphics.VCENTER) != 0) {
			anchor = anchor & ~Graphics.VCENTER | Graphics.TOP;
			y -= font.getHeight() / 2;
		}
		// drawString needs one horizontal and one vertical anchor bit; a missing one defaults to
		// LEFT or TOP.
		if ((anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT)) == 0) {
			anchor |= Graphics.LEFT;
		}
		if ((anchor & (Graphics.TOP | Graphics.BASELINE | Graphics.BOTTOM)) == 0) {
			anchor |= Graphics.TOP;
		}
		Graphics g = Painter.getTarget();
		int colour = g.getColor();
		g.setFont(font.font);
		g.setColor(0xffffff);
		g.drawString(text, x, y, anchor);
		g.setColor(colour);
	}

	// Splits the text at each separator, then breaks the pieces into lines no wider than width.
	public static Vector wrap(String text, String separator, int width, int font) {
		GameFont f = fontOf(font);
		Vector lines = new Vector();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf(separator, start);
			if (end < 0) {
				end = text.length();
			}
			String line = "";
			int wordStart = start;
			while (wordStart < end) {
				int space = text.indexOf(' ', wordStart);
				int wordEnd = space < 0 || space > end ? end : space;
				String word = text.substring(wordStart, wordEnd);
				String joined = line.length() == 0 ? word : line + " " + word;
				// A word is never split: on an empty line it is kept even when wider than width,
				// so such a line can overflow.
				if (line.length() > 0 && f.stringWidth(joined) > width) {
					lines.addElement(line);
					line = word;
				} else {
					line = joined;
				}
				wordStart = wordEnd + 1;
			}
			lines.addElement(line);
			// The separator must be non-empty, or start never advances; a trailing separator adds
			// an empty last line.
			start = end + separator.length();
		}
		return lines;
	}
}
