/*
 * Shows the current championship event with its city icon, track picture, title image, event name
 * and the player's money. Below these sits a row of three icon buttons that open race setup, the
 * garage or the stats screen. The buttons have ids 100 to 102, and selected holds the focused one
 * as 0 to 2. Key-driven moves change selected, and refreshSelection copies it into button focus.
 * Input handled by the widgets copies focus back into selected. Every image and text is chosen
 * from GameProgress.eventIndex at construction, so that index must be set before the screen is
 * created.
 */
package dormerix.race;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;
import dormerix.text.TextRenderer;
import dormerix.b.TextButton;
import dormerix.b.Screen;

public final class EventSelectScreen extends BaseScreen {
	
	private static int optionCount = 3;
	private static int iconCount = 3;
	private int selected = 0;
	private int mode = optionCount;
	private int secondSelected = 0;
	
	private UiImage titleImage;
	private UiImage cityIcon = null;
	private UiImage trackImage = null;
	private String eventName;
	private UiImage[] menuIcons = new UiImage[iconCount];
	private UiImage[] menuIconsSelected = new UiImage[iconCount];
	
	public EventSelectScreen() {
		menuIcons[0] = ImageLoader.loadImage("/c_race.png");
		menuIcons[1] = ImageLoader.loadImage("/c_car.png");
		menuIcons[2] = ImageLoader.loadImage("/c_stats.png");
		menuIconsSelected[0] = ImageLoader.loadImage("/c_race_s.png");
		menuIconsSelected[1] = ImageLoader.loadImage("/c_car_s.png");
		menuIconsSelected[2] = ImageLoader.loadImage("/c_stats_s.png");
		// City and title images are keyed by tier and the track image by eventIndex % 10. For
		// example, eventIndex 12 loads city_5_ico.png and track_2.png.
		cityIcon = ImageLoader.loadImage("/city_" + GameProgress.getTier(GameProgress.eventIndex) + "_ico.png");
		trackImage = ImageLoader.loadImage("/track_" + (GameProgress.eventIndex % 10) + ".png");
		titleImage = ImageLoader.loadImage("/city_" + GameProgress.getTier(GameProgress.eventIndex) + "_name.png", false);
		// The text key ends in the event's slot within its tier, 0 to 2.
		eventName = Game.texts.get(OptionsScreen.languageIndex, "TID_EVENT_NAME_" + GameProgress.getSlot(GameProgress.eventIndex));
		scrollable = false;
		wrapUp = true;
		wrapDown = true;
		setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage);
		// The content area is the screen height minus room for two footer strips.
		contentHeight = Game.screenHeight - 2 * SceneAssets.footerImage.getHeight();
		headerY = (SceneAssets.cashIconImage.getHeight() << 1) + SceneAssets.menuStrip1Image.getHeight() / 2;
		// A negative index is set to 0 here, before onFire and handleEvent use it.
		if(GameProgress.eventIndex < 0) GameProgress.eventIndex = 0;
		int contentTop = contentHeight;
		// The icon row is vertically centred on the bottom of the content area. Buttons are one
		// icon width apart plus a quarter-width gap, and menuX starts so that the middle button is
		// centred. For example, with a screen width of 240 and an icon width of 40, the gap is 10
		// and the buttons start at x=50, 100 and 150.
		int menuY = contentTop - menuIcons[0].getHeight() / 2;
		int iconSpacing = menuIcons[0].getWidth() / 4;
		int menuX = Game.screenWidth / 2 - menuIcons[0].getWidth() / 2 - iconSpacing - menuIcons[0].getWidth();
		TextButton button1 = new TextButton(menuX, menuY, menuIcons[0], menuIconsSelected[0], menuIcons[0], 100); 
		button1.setListener(this);
		addWidget(button1);
		menuX += iconSpacing + menuIcons[0].getWidth();
		TextButton button2 = new TextButton(menuX, menuY, menuIcons[1], menuIconsSelected[1], menuIcons[1], 101); 
		button2.setListener(this);
		addWidget(button2);
		menuX += iconSpacing + menuIcons[0].getWidth();
		TextButton button3 = new TextButton(menuX, menuY, menuIcons[2], menuIconsSelected[2], menuIcons[2], 102); 
		button3.setListener(this);
		addWidget(button3);
		// Starts with button 100 focused, because selected is 0.
		refreshSelection();
	}
	
	/**
	 * Clears focus on all three buttons and then focuses 100 + selected, so selected must lie in
	 * 0..2 or findWidget receives an id with no button.
	 */
	private void refreshSelection() {
		((TextButton) findWidget(100)).setFocused(false);
		((TextButton) findWidget(101)).setFocused(false);
		((TextButton) findWidget(102)).setFocused(false);
		((TextButton) findWidget(100 + selected)).setFocused(true);
	}
	
	public final void onShow() {
		
	}
	
	public final void paint() {
		Painter.drawImage(cityIcon, Game.screenWidth, headerY,
				Graphics.VCENTER | Graphics.RIGHT);
		Painter.drawImage(trackImage, Game.screenWidth / 2, Game.screenHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		Painter.drawImage(titleImage, 0, headerY - (SceneAssets.menuStrip1Image.getHeight() / 2),
				Graphics.TOP | Graphics.LEFT);
		Painter.drawImage(SceneAssets.cashIconImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		TextRenderer.drawString(Game.font.convert(" " + GameProgress.money), SceneAssets.cashIconImage.getWidth(), 0, Graphics.TOP | Graphics.LEFT, 0);
		TextRenderer.drawString(eventName, 0, headerY, Graphics.TOP
				| Graphics.LEFT, 0);
	}
	
	public final boolean onCancel() {
		Screen.show(new GameMode());
		return true;
	}
	
	/**
	 * Performs the action of the focused option. Option 0 sets the race group and mode from the
	 * event index and opens track setup, 1 opens the garage through a hint, and 2 opens stats. Any
	 * other value returns false.
	 */
	public final boolean onFire() {
		if(selected == 1) {
			HintScreen.showHint(this, new GarageScreen(), 3, Game.texts.get(OptionsScreen.languageIndex, "ID_GARAGE_SCREEN_HEADER"));
			return true;
		}
		if(selected == 0) {
			// Three events form one group, so eventIndex 7 gives group 2.
			Constants.selectedGroup = GameProgress.eventIndex / 3;
			RaceScreen.mode = RaceScreen.levelModes[GameProgress.eventIndex];
			Screen.show(new TrackSetupScreen());
			return true;
		}
		if(selected == 2) {
			Screen.show(new StatsScreen(0, this));
			return true;
		}
		return false;
	}
	
	public final boolean onConfirm() {
		return onFire();
	}
	
	public final boolean onUp() {
		if(mode == 2) {
			// In mode 2, secondSelected moves with selected only while the two are equal, and each
			// wraps from 0 to optionCount - 1 on its own.
			if(secondSelected == selected) {
				selected--;
				secondSelected--;
				if(selected < 0) selected = optionCount - 1;
				if(secondSelected < 0) secondSelected = optionCount - 1;
			}
			else {
				selected--;
				if(selected < 0) selected = optionCount - 1;
			}
		}
		else {
			selected--;
			if(selected < 0) selected = optionCount - 1;
		}
		refreshSelection();
		return true;
	}
	
	/**
	 * Mirrors onUp, stepping forward and wrapping from optionCount - 1 back to 0.
	 */
	public final boolean onDown() {
		if(mode == 2) {
			if(secondSelected != selected) {
				selected++;
				secondSelected++;
				if(selected >= optionCount) selected = 0;
				if(secondSelected >= optionCount) secondSelected = 0;
			}
			else {
				selected++;
				if(selected >= optionCount) selected = 0;
			}
		}
		else {
			selected++;
			if(selected >= optionCount) selected = 0;
		}
		refreshSelection();
		return true;
	}
	
	/**
	 * On release of a button key, focus is cleared before the base class handles the key. When the
	 * base class consumes the event, selected is read back from focus and falls back to 0 if
	 * neither 101 nor 102 is focused. Otherwise a key press marks input and is dispatched by code.
	 */
	public final boolean handleEvent(final int key, final boolean release) {
		if(release) {
			if(key >= 100 && key <= 102) clearFocus();
		}
		if(super.handleEvent(key, release)) {
			selected = 0;
			if(((TextButton) findWidget(101)).isFocused()) selected = 1;
			else if(((TextButton) findWidget(102)).isFocused()) selected = 2;
			return true;
		}
		if(!release) {
			markInput();
			// Key codes 50 and 51 step the selection through onUp and onDown.
			if(key == 50) {
				onUp();
				return true;
			}
			if(key == 51) {
				onDown();
				return true;
			}
			// The button ids double as key codes and repeat the matching onFire actions.
			if(key == 100) {
				Constants.selectedGroup = GameProgress.eventIndex / 3;
				RaceScreen.mode = RaceScreen.levelModes[GameProgress.eventIndex];
				Screen.show(new TrackSetupScreen());
				return true;
			}
			if(key == 101) {
				HintScreen.showHint(this, new GarageScreen(), 3, Game.texts.get(OptionsScreen.languageIndex, "ID_GARAGE_SCREEN_HEADER"));
				return true;
			}
			if(key == 102) {
				Screen.show(new StatsScreen(0, this));
				return true;
			}
		}
		return false;
	}
	
}
