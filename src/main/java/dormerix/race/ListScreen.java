/*
 * Draws a vertical menu of text rows and keeps the cursor on one of them. layoutItems centres the
 * rows and places the cursor. onUp and onDown move selectedIndex, wrapping only when wrapUp or
 * wrapDown allow it. update then slides cursorY toward the chosen row each frame. A pointer press
 * on a row selects it, and releasing on that same row chooses it. Presses outside the rows go to
 * BaseScreen.
 */
package dormerix.race;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;
import dormerix.text.TextRenderer;

// A menu of text rows: up and down move the cursor, fire or the left soft key choose the row.
public class ListScreen extends BaseScreen {
	protected Vector items = new Vector();
	public int selectedIndex;
	protected int rowHeight = LayoutConstants.buttonHeight + LayoutConstants.lineSpacing;
	private int pressedRow = -1;

	public void addItem(String text) {
		items.addElement(text);
		layoutItems();
	}

	public void removeAllOptions() {
		items.removeAllElements();
	}

	// Centres the rows in the menu area.
	public void layoutItems() {
		// With menuHeight 200 and three rows of 50, the rows start 25 below menuY. Rows taller
		// than the area start at menuY.
		listTop = LayoutConstants.menuY + Math.max(0, (LayoutConstants.menuHeight - items.size() * rowHeight) / 2);
		cursorY = listTop + selectedIndex * rowHeight;
	}

	public void onSelect(int index) {
	}

	public boolean onUp() {
		if (selectedIndex > 0) {
			selectedIndex--;
		} else if (wrapUp) {
			selectedIndex = items.size() - 1;
		}
		onCursorMoved();
		return true;
	}

	public boolean onDown() {
		if (selectedIndex < items.size() - 1) {
			selectedIndex++;
		} else if (wrapDown) {
			selectedIndex = 0;
		}
		onCursorMoved();
		return true;
	}

	public boolean onFire() {
		if (selectedIndex < items.size()) {
			onSelect(selectedIndex);
		}
		return true;
	}

	public boolean onConfirm() {
		return onFire();
	}

	private int rowAt(int y) {
		// Any x counts; a y above the list or past the last row gives -1.
		int row = y < listTop ? -1 : (y - listTop) / rowHeight;
		return row < items.size() ? row : -1;
	}

	public void pointerPressed(int x, int y) {
		// The pressed row is remembered so that dragging off the row before release chooses
		// nothing.
		pressedRow = rowAt(y);
		if (pressedRow >= 0) {
			selectedIndex = pressedRow;
		} else {
			super.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		int row = pressedRow;
		pressedRow = -1;
		if (row < 0) {
			super.pointerReleased(x, y);
		} else if (row == rowAt(y)) {
			onFire();
		}
	}

	public void update(float seconds) {
		super.update(seconds);
		int target = listTop + selectedIndex * rowHeight;
		// Closes the gap by seconds×12 of it (all of it from 1/12 s on), plus half a unit toward
		// the target. A gap of 10 at 0.05 s moves 6.5.
		cursorY += (target - cursorY) * Math.min(1, seconds * 12) + (target > cursorY ? 0.5f : target < cursorY ? -0.5f : 0);
	}

	protected void drawWidgets() {
		int x = Game.screenWidth / 2;
		for (int i = 0; i < items.size(); i++) {
			int y = listTop + i * rowHeight;
			// The grey buttons are drawn first, then the cursor image over them, then the texts on
			// top so they show through the cursor.
			Painter.drawImage(SceneAssets.buttonGreyImage, x, y, Graphics.TOP | Graphics.HCENTER);
		}
		UiImage cursorImage = SceneAssets.buttonSelectedImage;
		if (items.size() > 0) {
			Painter.drawImage(cursorImage, x, cursorY, Graphics.TOP | Graphics.HCENTER);
		}
		for (int i = 0; i < items.size(); i++) {
			TextRenderer.drawString((String) items.elementAt(i), x, listTop + i * rowHeight + LayoutConstants.buttonHeight / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
		}
		super.drawWidgets();
	}
}
