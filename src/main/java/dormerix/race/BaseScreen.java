/*
 * Adds the game's common look to Screen: a menu background image, a header strip tiled across the
 * top with the title centred in it, and a footer strip tiled along the bottom. It also eases
 * scrollOffset toward scrollTarget each frame and plays sounds for cursor moves and input.
 */
package dormerix.race;

import javax.microedition.lcdui.Graphics;

import dormerix.b.Screen;
import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;

// The game's look on top of a screen: background, header with the title, footer, soft keys.
public class BaseScreen extends Screen {
	protected UiImage titleImage = SceneAssets.headerImage;
	protected boolean showTitle = true;
	protected boolean showFooter = true;
	protected boolean scrollable = true;
	// draws the menu background image behind the content
	protected boolean active = true;
	protected boolean cancelable;
	protected int panelWidth = Game.screenWidth;
	protected int contentHeight = Game.screenHeight - LayoutConstants.headerHeight;
	protected int headerY = LayoutConstants.headerHeight / 2;
	protected boolean wrapUp = true;
	protected boolean wrapDown = true;
	protected int cursor;
	protected int cursorY;
	protected int listTop = LayoutConstants.menuY;
	protected float scrollOffset;
	protected float scrollTarget;
	protected float scrollRange;

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void onCursorMoved() {
		Game.sounds.play(0, null);
	}

	public void markInput() {
		Game.sounds.play(2, null);
	}

	public void update(float seconds) {
		super.update(seconds);
		// Closes a share of the gap each frame: at 1/30 s about 27 percent, and any step of 1/8 s
		// or more lands on the target.
		scrollOffset += (scrollTarget - scrollOffset) * Math.min(1, seconds * 8);
	}

	protected void drawBackground() {
		super.drawBackground();
		if (active) {
			Painter.drawImage(SceneAssets.menuBackgroundImage, Game.screenWidth, Game.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
		}
		if (showTitle && titleImage != null) {
			// Tiles from x 0 until the width is covered; the last tile may run past the edge.
			for (int x = 0; x < Game.screenWidth; x += titleImage.getWidth()) {
				Painter.drawImage(titleImage, x, 0, Graphics.TOP | Graphics.LEFT);
			}
		}
		UiImage footer = SceneAssets.footerImage;
		// The footer is tiled the same way, bottom-anchored to the screen's last row.
		if (showFooter && footer != null) {
			for (int x = 0; x < Game.screenWidth; x += footer.getWidth()) {
				Painter.drawImage(footer, x, Game.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
			}
		}
	}

	protected void drawTitle() {
		if (showTitle && title != null) {
			// Draws the title at headerY, the header's middle, not where Screen would put it.
			title.draw(Game.screenWidth / 2, headerY);
		}
	}
}
