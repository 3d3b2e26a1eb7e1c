package dormerix.text;

import javax.microedition.lcdui.Font;

// A font of the game, drawn with one of the phone's system fonts.
public final class GameFont {
	public final Font font;

	public GameFont(int size) {
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, size);
	}

	// System fonts show every character as it is.
	public String convert(String text) {
		return text;
	}

	public int getHeight() {
		return font.getHeight();
	}

	public int getDigitWidth() {
		return font.charWidth('0');
	}

	public int stringWidth(String text) {
		return font.stringWidth(text);
	}

	public void drawGauge(int value, int x, int y, int anchor) {
		TextRenderer.drawText(this, Integer.toString(value), x, y, anchor);
	}
}
