/*
 * Asks for the player's name, and resetAll wipes all progress as soon as the screen is built. A
 * non-empty name is stored in the static playerName, which save writes, and the player moves
 * through a hint to event selection. An empty name opens a dialog instead.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TextBox;

public final class PlayerNameScreen extends NameEntryScreen {
	
	public static String playerName;

	public PlayerNameScreen() {
		// The text field starts from the previous name, which is null before any load or entry.
		super(playerName);
		GameProgress.resetAll();
		setSoftKeys(SceneAssets.sbOkImage,
				SceneAssets.sbOkSelectedImage, Game.texts.get(
						OptionsScreen.languageIndex, "ID_YES"),
						SceneAssets.sbBackImage,
						SceneAssets.sbBackSelectedImage, Game.texts.get(
								OptionsScreen.languageIndex, "ID_NO"));
		TextBox label = new TextBox(Game.texts.get(
				OptionsScreen.languageIndex, "ID_ENTER_PLAYER_NAME"));
		addWidget(label);
	}
	
	public final boolean onCancel() {
		Screen.show(new GameMode());
		return true;
	}
	
	public final boolean onConfirm() {
		if(name.length() > 0) {
			playerName = name;
			HintScreen.showHint(this, new EventSelectScreen(), 2, Game.texts.get(OptionsScreen.languageIndex, "GAME_TYPE_CHAMPIONSHIPS"));
			return true;
		}
		Screen.show(new PlayerNameDialogScreen(false, 0, false, this));
		return true;
	}

}
