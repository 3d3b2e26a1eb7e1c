package dormerix.race;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.UiImage;
import dormerix.text.FontRenderer;
import dormerix.ui.ImageButtonWidget;
import dormerix.ui.ScreenManager;

public final class EventSelectScreen extends BaseScreen2 {
	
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
		menuIcons[0] = ImageLoader.load("/c_race.png");
		menuIcons[1] = ImageLoader.load("/c_car.png");
		menuIcons[2] = ImageLoader.load("/c_stats.png");
		menuIconsSelected[0] = ImageLoader.load("/c_race_s.png");
		menuIconsSelected[1] = ImageLoader.load("/c_car_s.png");
		menuIconsSelected[2] = ImageLoader.load("/c_stats_s.png");
		cityIcon = ImageLoader.load("/city_" + GameProgress.getTier(GameProgress.eventIndex) + "_ico.png");
		trackImage = ImageLoader.load("/track_" + (GameProgress.eventIndex % 10) + ".png");
		titleImage = ImageLoader.load("/city_" + GameProgress.getTier(GameProgress.eventIndex) + "_name.png", false);
		eventName = MainCanvas.localization.getString(OptionsScreen.languageIndex, "TID_EVENT_NAME_" + GameProgress.getSlot(GameProgress.eventIndex));
		MainCanvas.cashLabel.setText(" " + GameProgress.money);
		scrollable = false;
		wrapUp = true;
		wrapDown = true;
		setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage);
		contentHeight = MainCanvas.screenHeight - 2 * SceneAssets.footerImage.getHeight();
		headerY = (SceneAssets.cashIconImage.getHeight() << 1) + SceneAssets.menuStrip1Image.getHeight() / 2;
		if(GameProgress.eventIndex < 0) GameProgress.eventIndex = 0;
		int contentTop = contentHeight;
		int menuY = contentTop - menuIcons[0].getHeight() / 2;
		int iconSpacing = menuIcons[0].getWidth() / 4;
		int menuX = MainCanvas.screenWidth / 2 - menuIcons[0].getWidth() / 2 - iconSpacing - menuIcons[0].getWidth();
		ImageButtonWidget button1 = new ImageButtonWidget(menuX, menuY, menuIcons[0], menuIconsSelected[0], menuIcons[0], 100); 
		button1.setListener(this);
		addWidget(button1);
		menuX += iconSpacing + menuIcons[0].getWidth();
		ImageButtonWidget button2 = new ImageButtonWidget(menuX, menuY, menuIcons[1], menuIconsSelected[1], menuIcons[1], 101); 
		button2.setListener(this);
		addWidget(button2);
		menuX += iconSpacing + menuIcons[0].getWidth();
		ImageButtonWidget button3 = new ImageButtonWidget(menuX, menuY, menuIcons[2], menuIconsSelected[2], menuIcons[2], 102); 
		button3.setListener(this);
		addWidget(button3);
		refreshSelection();
	}
	
	private void refreshSelection() {
		((ImageButtonWidget) findWidget(100)).setFocused(false);
		((ImageButtonWidget) findWidget(101)).setFocused(false);
		((ImageButtonWidget) findWidget(102)).setFocused(false);
		((ImageButtonWidget) findWidget(100 + selected)).setFocused(true);
	}
	
	public final void onShow() {
		
	}
	
	public final void paint() {
		Renderer.drawImage(cityIcon, MainCanvas.screenWidth, headerY,
				Graphics.VCENTER | Graphics.RIGHT);
		Renderer.drawImage(trackImage, MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		Renderer.drawImage(titleImage, 0, headerY - (SceneAssets.menuStrip1Image.getHeight() / 2),
				Graphics.TOP | Graphics.LEFT);
		FontRenderer.drawString(eventName, 0, headerY, Graphics.TOP
				| Graphics.LEFT, 0);
	}
	
	public final boolean onBack() {
		ScreenManager.setScreen(new GameMode());
		return true;
	}
	
	public final boolean onFire() {
		if(selected == 1) {
			ScreenManager.setScreen(new GarageScreen());
			return true;
		}
		if(selected == 0) {
			Constants.selectedGroup = GameProgress.eventIndex / 3;
			RaceScreen.mode = RaceScreen.levelModes[GameProgress.eventIndex];
			ScreenManager.setScreen(new TrackSetupScreen());
			return true;
		}
		if(selected == 2) {
			ScreenManager.setScreen(new StatsScreen(0, this));
			return true;
		}
		return false;
	}
	
	public final boolean onConfirm() {
		return onFire();
	}
	
	public final boolean moveUp() {
		if(mode == 2) {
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
	
	public final boolean moveDown() {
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
	
	public final boolean handleKey(final int key, final boolean release) {
		if(release) {
			if(key >= 100 && key <= 102) clearFocus();
		}
		if(super.handleKey(key, release)) {
			selected = 0;
			if(((ImageButtonWidget) findWidget(101)).isFocused()) selected = 1;
			else if(((ImageButtonWidget) findWidget(102)).isFocused()) selected = 2;
			return true;
		}
		if(!release) {
			markInput();
			if(key == 50) {
				moveUp();
				return true;
			}
			if(key == 51) {
				moveDown();
				return true;
			}
			if(key == 100) {
				Constants.selectedGroup = GameProgress.eventIndex;
				ScreenManager.setScreen(new TrackSetupScreen());
				return true;
			}
			if(key == 101) {
				ScreenManager.setScreen(new GarageScreen());
				return true;
			}
			if(key == 102) {
				ScreenManager.setScreen(new StatsScreen(0, this));
				return true;
			}
		}
		return false;
	}
	
}
