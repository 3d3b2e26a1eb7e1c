/*
 * Lays out, scrolls and draws the dialog's text, and sends input back to the parent screen.
 * initLayout places the title and body from panelY. setBody creates the TextBox on first use and
 * works out how far the text can scroll. onUp and onDown step scrollTarget by one text line.
 * drawWidgets draws the body shifted by scrollOffset, clipped to the area under the title.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TextBox;
import dormerix.graphics.Painter;

// A framed panel with a title and a text; OK and back return to the screen it was opened from.
public class DialogScreen extends BaseScreen {
	public boolean confirmed;
	public Screen parent;
	// the dialog's text
	public TextBox body;
	protected int panelX;
	protected int panelY;
	protected int panelHeight;
	private int bodyTop;

	public DialogScreen(int x, int y, int width, int height, boolean cancelable) {
		this(x, y, width, height, cancelable, null);
	}

	public DialogScreen(int x, int y, int width, int height, boolean cancelable, Screen parent) {
		panelX = x;
		panelY = y;
		panelWidth = width;
		panelHeight = height;
		this.cancelable = cancelable;
		this.parent = parent;
	}

	public DialogScreen(int x, int y, int width, int height, boolean cancelable, int event, boolean quit, Screen parent) {
		this(x, y, width, height, cancelable, parent);
	}

	// Places the title at the top of the panel and the text under it.
	public void initLayout() {
		headerY = panelY + Game.largeFont.getHeight();
		bodyTop = headerY + Game.largeFont.getHeight();
		// The body area runs from under the title to the panel's bottom edge.
		contentHeight = panelY + panelHeight - bodyTop;
		if (body != null) {
			body.y = bodyTop;
		}
	}

	public void addText(String text) {
		setBody(text, "+");
	}

	public void setBody(String text, String separator) {
		if (body == null) {
			// The box is built at bodyTop as it stands now; initLayout moves it later if the
			// layout changes.
			body = new TextBox(true, panelX + LayoutConstants.borderWidth, bodyTop, panelWidth - 2 * LayoutConstants.borderWidth, 0);
		}
		body.separator = separator;
		body.setText(text);
		// The overflow of the text past the body area: 10 lines of a 12-pixel font in an 80-pixel
		// area give 40; text that fits gives 0. It uses contentHeight as set by the last
		// initLayout.
		scrollRange = Math.max(0, body.getLineCount() * Game.font.getHeight() - contentHeight);
	}

	public boolean onConfirm() {
		if (parent != null) {
			Screen.show(parent);
			return true;
		}
		return false;
	}

	public boolean onCancel() {
		if (cancelable && parent != null) {
			Screen.show(parent);
			return true;
		}
		return false;
	}

	public boolean onFire() {
		return onConfirm();
	}

	public boolean onUp() {
		// The scroll target is kept within 0..scrollRange.
		scrollTarget = Math.max(0, scrollTarget - Game.font.getHeight());
		return true;
	}

	public boolean onDown() {
		scrollTarget = Math.min(scrollRange, scrollTarget + Game.font.getHeight());
		return true;
	}

	public void keyPressed(int keyCode, int gameAction) {
		super.keyPressed(keyCode, gameAction);
		returnWhenConfirmed();
	}

	public void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		returnWhenConfirmed();
	}

	private void returnWhenConfirmed() {
		// The active-screen check stops a jump back to the parent when the handler has already
		// shown another screen. Clearing confirmed first makes it fire once.
		if (confirmed && parent != null && Screen.getActive() == this) {
			confirmed = false;
			Screen.show(parent);
		}
	}

	protected void drawBackground() {
		super.drawBackground();
		Painter.setColor(0x1c1c24);
		Painter.fillRect(panelX, panelY, panelWidth, panelHeight);
		Painter.setColor(0x8080a0);
		Painter.drawRect(panelX, panelY, panelWidth - 1, panelHeight - 1);
	}

	protected void drawWidgets() {
		if (body != null) {
			// The clip keeps scrolled text off the title and the panel's frame. The full-screen
			// clip is restored before the inherited widgets draw.
			Painter.setClip(panelX, bodyTop, panelWidth, contentHeight);
			body.y = bodyTop - (int) scrollOffset;
			body.draw();
			Painter.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		}
		super.drawWidgets();
	}
}
