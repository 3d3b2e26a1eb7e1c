package dormerix.race;

import dormerix.ui.ScreenManager;
import dormerix.ui.TextLabelWidget;

public final class PlayerNameScreen extends NameEntryScreen {
	
	public static String playerName;

	public PlayerNameScreen() {
		super(playerName);
		GameProgress.resetAll();
		setSoftKeys(SceneAssets.sbOkImage,
				SceneAssets.sbOkSelectedImage, MainCanvas.localization.getString(
						OptionsScreen.languageIndex, "ID_YES"),
						SceneAssets.sbBackImage,
						SceneAssets.sbBackSelectedImage, MainCanvas.localization.getString(
								OptionsScreen.languageIndex, "ID_NO"));
		TextLabelWidget label = new TextLabelWidget(MainCanvas.localization.getString(
				OptionsScreen.languageIndex, "ID_ENTER_PLAYER_NAME"));
		addWidget(label);
	}
	
	public final boolean onBack() {
		ScreenManager.setScreen(new GameMode());
		return true;
	}
	
	public final boolean onFire() {
		if(name.length() > 0) {
			playerName = name;
			ScreenManager.setScreen(new MainMenuScreen());
			return true;
		}
		ScreenManager.setScreen(new PlayerNameDialogScreen(false, 0, false, this));
		return true;
	}

}
