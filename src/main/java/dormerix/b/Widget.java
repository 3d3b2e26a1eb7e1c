/*
 * Holds a button's bounds, state images and flags, and reports press changes to its listener
 * screen through handleEvent. A pointer press sets pointerHeld and pressed; release then records a
 * click if the pointer ended inside. click, used by keys, records a click and sends a press and a
 * release at once, while a press not held by the pointer is undone by update after PRESS_SECONDS.
 * wasClicked reads and clears the click.
 */
package dormerix.b;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;

// Base of the buttons: an image per state, an id, and the screen told of presses.
public class Widget {
	private static final float PRESS_SECONDS = 0.15f;

	public int x;
	public int y;
	public int width;
	public int height;
	public int id;
	protected UiImage image;
	protected UiImage selectedImage;
	protected UiImage pressedImage;
	protected String text;
	protected Screen listener;
	protected boolean focused;
	protected boolean selected;
	protected boolean pressed;
	protected boolean highlighted;
	protected boolean visible = true;
	protected float age;
	/**
	 * Set by Screen while the pointer holds this widget; it keeps update from letting the press
	 * go.
	 */
	boolean pointerHeld;
	private boolean clicked;
	private float pressTime;

	public Widget(int x, int y, UiImage image, UiImage selectedImage, UiImage pressedImage, int id) {
		this.x = x;
		this.y = y;
		this.image = image;
		this.selectedImage = selectedImage;
		this.pressedImage = pressedImage;
		this.id = id;
		// Size comes from the normal image, else the selected one; with neither it stays 0 by 0,
		// so contains never matches.
		UiImage size = image != null ? image : selectedImage;
		if (size != null) {
			width = size.getWidth();
			height = size.getHeight();
		}
	}

	public void setListener(Screen listener) {
		this.listener = listener;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public boolean isFocused() {
		return focused;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	// Tells the screen of the change; a press not held by the pointer lets go by itself a moment later.
	public void setPressed(boolean pressed) {
		if (this.pressed == pressed) {
			return;
		}
		this.pressed = pressed;
		// Restarting the timer on each change gives an unheld press 0.15 s before update clears
		// it.
		pressTime = PRESS_SECONDS;
		if (listener != null) {
			listener.handleEvent(id, pressed);
		}
	}

	/**
	 * Calls handleEvent directly and leaves pressed alone, so no pressed image shows.
	 */
	public void click() {
		clicked = true;
		if (listener != null) {
			listener.handleEvent(id, true);
			listener.handleEvent(id, false);
		}
	}

	// True once after each click.
	public boolean wasClicked() {
		boolean wasClicked = clicked;
		clicked = false;
		return wasClicked;
	}

	void release(boolean inside) {
		pointerHeld = false;
		// An outside release keeps an earlier unread click.
		clicked |= inside;
		setPressed(false);
	}

	public boolean contains(int px, int py) {
		return visible && px >= x && px < x + width && py >= y && py < y + height;
	}

	public void update(float seconds) {
		age += seconds;
		if (pressed && !pointerHeld) {
			pressTime -= seconds;
			if (pressTime <= 0) {
				setPressed(false);
			}
		}
	}

	/**
	 * Pressed beats focused, selected or highlighted; each falls back when its image is null.
	 */
	protected UiImage currentImage() {
		if (pressed && pressedImage != null) {
			return pressedImage;
		}
		return (focused || selected || highlighted) && selectedImage != null ? selectedImage : image;
	}

	public void draw() {
		Painter.drawImage(currentImage(), x, y, Graphics.TOP | Graphics.LEFT);
	}
}
