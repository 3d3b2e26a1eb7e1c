/*
 * Keeps one active screen and turns raw key and pointer input into calls such as onConfirm,
 * onCancel, onFire and the arrow hooks, which subclasses override. Widgets sit in a list whose
 * order is the drawing order; pointer presses test them from the last one back, and a pressed
 * widget reports through handleEvent. Soft keys sit in the bottom corners, given by setSoftKeys as
 * image pairs and texts, and work by key or by touch.
 */
package dormerix.b;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;
import dormerix.race.Game;
import dormerix.text.TextRenderer;

// Base of every screen: turns keys and pointer into the calls the screens override.
public class Screen {
	/**
	 * Key codes that keyPressed treats as the left and right soft keys; Game also uses SOFT_RIGHT
	 * as its pause key.
	 */
	public static final int SOFT_LEFT = -6;
	public static final int SOFT_RIGHT = -7;

	/**
	 * The one screen that Game's frame loop updates, renders and hands input to; when it is null,
	 * input goes to the race screen instead.
	 */
	private static Screen active;

	public float time;
	protected Vector widgets = new Vector();
	protected TitleLabel title;
	// left, left pressed, right, right pressed
	private UiImage[] softImages = new UiImage[4];
	/**
	 * Text for the left and right soft key; null draws none.
	 */
	private String[] softTexts = new String[2];
	/**
	 * Whether each soft key is down, by key or by touch; it picks the pressed image and gates the
	 * touch release.
	 */
	private boolean[] softHeld = new boolean[2];
	/**
	 * The widget under a pointer press until release or resetTouch; while set, the release goes to
	 * it and not to the soft keys.
	 */
	private Widget held;

	/**
	 * Going through refresh restarts time at zero each time a screen is shown; null clears the
	 * active screen.
	 */
	public static void show(Screen screen) {
		active = screen;
		if (screen != null) {
			screen.refresh();
		}
	}

	public static Screen getActive() {
		return active;
	}

	public void refresh() {
		time = 0;
	}

	public void addTitle(TitleLabel title) {
		this.title = title;
	}

	/**
	 * A listener already set is kept. Widgets added later are drawn over earlier ones and are hit
	 * first by the pointer.
	 */
	public void addWidget(Widget widget) {
		if (widget.listener == null) {
			widget.listener = this;
		}
		widgets.addElement(widget);
	}

	/**
	 * First widget with the id, or null when none has it.
	 */
	public Widget findWidget(int id) {
		for (int i = 0; i < widgets.size(); i++) {
			Widget widget = (Widget) widgets.elementAt(i);
			if (widget.id == id) {
				return widget;
			}
		}
		return null;
	}

	public void clearSelection() {
		for (int i = 0; i < widgets.size(); i++) {
			((Widget) widgets.elementAt(i)).setSelected(false);
		}
	}

	public void clearFocus() {
		for (int i = 0; i < widgets.size(); i++) {
			((Widget) widgets.elementAt(i)).setFocused(false);
		}
	}

	public void setSoftKeys(UiImage left, UiImage leftPressed, UiImage right, UiImage rightPressed) {
		setSoftKeys(left, leftPressed, null, right, rightPressed, null);
	}

	/**
	 * Replaces both arrays; a side with neither image nor text has no area, so inSoftKey never
	 * matches it.
	 */
	public void setSoftKeys(UiImage left, UiImage leftPressed, String leftText, UiImage right, UiImage rightPressed, String rightText) {
		softImages = new UiImage[] { left, leftPressed, right, rightPressed };
		softTexts = new String[] { leftText, rightText };
	}

	public boolean onConfirm() {
		return false;
	}

	public boolean onCancel() {
		return false;
	}

	// Clicks the selected widgets.
	public boolean onFire() {
		boolean clicked = false;
		// Clicks run over a copy, so a click that changes the widget list does not disturb the
		// loop.
		Widget[] all = new Widget[widgets.size()];
		widgets.copyInto(all);
		for (int i = 0; i < all.length; i++) {
			if (all[i].selected && all[i].visible) {
				all[i].click();
				clicked = true;
			}
		}
		return clicked;
	}

	public boolean onUp() {
		return false;
	}

	public boolean onDown() {
		return false;
	}

	public boolean onLeft() {
		return false;
	}

	public boolean onRight() {
		return false;
	}

	// A pressed widget takes the focus; true for a press, so that the screen acts on the release.
	public boolean handleEvent(int id, boolean pressed) {
		if (!pressed) {
			return false;
		}
		// Only one widget holds the focus at a time; an unknown id still clears it.
		clearFocus();
		Widget widget = findWidget(id);
		if (widget != null) {
			widget.setFocused(true);
		}
		return true;
	}

	public void update(float seconds) {
		time += seconds;
		for (int i = 0; i < widgets.size(); i++) {
			((Widget) widgets.elementAt(i)).update(seconds);
		}
	}

	public void paint() {
	}

	public void resetKeys() {
		softHeld[0] = false;
		softHeld[1] = false;
	}

	public void resetTouch() {
		if (held != null) {
			held.pointerHeld = false;
			held = null;
		}
	}

	public void keyPressed(int keyCode, int gameAction) {
		// Soft key codes are tested before game actions, so a soft key never counts as FIRE or an
		// arrow; the hooks' return values are dropped.
		if (keyCode == SOFT_LEFT) {
			softHeld[0] = true;
			onConfirm();
		} else if (keyCode == SOFT_RIGHT) {
			softHeld[1] = true;
			onCancel();
		} else if (gameAction == Canvas.FIRE) {
			onFire();
		} else if (gameAction == Canvas.UP) {
			onUp();
		} else if (gameAction == Canvas.DOWN) {
			onDown();
		} else if (gameAction == Canvas.LEFT) {
			onLeft();
		} else if (gameAction == Canvas.RIGHT) {
			onRight();
		}
	}

	public void keyReleased(int keyCode, int gameAction) {
		// Any key release lets go of both soft keys.
		resetKeys();
	}

	public void pointerPressed(int x, int y) {
		// From the end back, so the widget drawn last, on top, takes the press; the soft keys are
		// tested only when no widget is hit.
		for (int i = widgets.size() - 1; i >= 0; i--) {
			Widget widget = (Widget) widgets.elementAt(i);
			if (widget.contains(x, y)) {
				held = widget;
				widget.pointerHeld = true;
				widget.setPressed(true);
				return;
			}
		}
		softHeld[0] = inSoftKey(0, x, y);
		softHeld[1] = inSoftKey(1, x, y);
	}

	public void pointerReleased(int x, int y) {
		// The release goes to the pressed widget alone, and it counts as a click only when the
		// pointer is still inside it.
		if (held != null) {
			Widget widget = held;
			held = null;
			widget.release(widget.contains(x, y));
			return;
		}
		// A soft key acts only when both press and release land in it; confirm wins if both match.
		boolean confirm = softHeld[0] && inSoftKey(0, x, y);
		boolean cancel = softHeld[1] && inSoftKey(1, x, y);
		resetKeys();
		if (confirm) {
			onConfirm();
		} else if (cancel) {
			onCancel();
		}
	}

	// The corner of a soft key: its image, else its text.
	private boolean inSoftKey(int side, int x, int y) {
		UiImage image = softImages[side * 2];
		// Example: no image and a text 40 wide on a 240-wide screen give the right key x 200..239,
		// one font line high from the bottom.
		int width = image != null ? image.getWidth() : softTexts[side] != null ? Game.font.stringWidth(softTexts[side]) : 0;
		int height = image != null ? image.getHeight() : Game.font.getHeight();
		int left = side == 0 ? 0 : Game.screenWidth - width;
		return width > 0 && x >= left && x < left + width && y >= Game.screenHeight - height;
	}

	public void render() {
		// Soft keys come last so nothing covers them.
		drawBackground();
		paint();
		drawWidgets();
		drawTitle();
		drawSoftKeys();
	}

	protected void drawBackground() {
		Painter.setColor(0x31313b);
		Painter.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
	}

	protected void drawWidgets() {
		for (int i = 0; i < widgets.size(); i++) {
			Widget widget = (Widget) widgets.elementAt(i);
			if (widget.visible) {
				widget.draw();
			}
		}
	}

	protected void drawTitle() {
		if (title != null) {
			title.draw(Game.screenWidth / 2, Game.largeFont.getHeight());
		}
	}

	private void drawSoftKeys() {
		// The full-screen clip undoes any clip left by earlier drawing.
		Painter.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		for (int side = 0; side < 2; side++) {
			// The pressed image is used only while that key is held and a pressed image was given.
			UiImage image = softImages[side * 2 + (softHeld[side] && softImages[side * 2 + 1] != null ? 1 : 0)];
			int x = side == 0 ? 0 : Game.screenWidth;
			int anchor = Graphics.BOTTOM | (side == 0 ? Graphics.LEFT : Graphics.RIGHT);
			Painter.drawImage(image, x, Game.screenHeight, anchor);
			if (softTexts[side] != null) {
				// Centres the text on the image: an image 60 wide with text 40 wide moves it 10
				// inward from the screen edge, on either side.
				int shift = image == null ? 0 : (side == 0 ? 1 : -1) * Math.max(0, image.getWidth() - Game.font.stringWidth(softTexts[side])) / 2;
				// The text's bottom is raised by half the gap between image and font heights: 30
				// and 20 give screenHeight - 5.
				int y = Game.screenHeight - (image == null ? 0 : (image.getHeight() - Game.font.getHeight()) / 2);
				TextRenderer.drawString(softTexts[side], x + shift, y, anchor, 0);
			}
		}
	}
}
