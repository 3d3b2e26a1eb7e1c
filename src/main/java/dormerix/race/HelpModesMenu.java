package dormerix.race;

import dormerix.ui.Screen;
import dormerix.ui.TextItem;

public final class HelpModesMenu extends ListScreen {
    public HelpModesMenu() {
        this.addItem(Game.strings.get(OptionsScreen.languageIndex, "TID_HELP_FREE_RACE"));
        this.addItem(Game.strings.get(OptionsScreen.languageIndex, "TID_HELP_TOURNAMENT"));
        this.setSoftKeyImages(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage);
        if (Game.edition == 3) {
            this.setTitle(new TextItem(Game.strings.get(OptionsScreen.languageIndex, "ID_HELP")));
        }

    }

    public final void showItem(int id) {
        DialogScreen dialog = new DialogScreen(LayoutConstants.borderWidth, LayoutConstants.menuY, Game.screenWidth - 2 * LayoutConstants.borderWidth, LayoutConstants.menuHeight, true, this);
        String message = "";
        switch(id) {
            case 0:
                dialog.setTitle(new TextItem(Game.strings.get(OptionsScreen.languageIndex, "TID_HELP_FREE_RACE")));
                break;
            case 1:
                dialog.setTitle(new TextItem(Game.strings.get(OptionsScreen.languageIndex, "TID_HELP_TOURNAMENT")));
                break;
            case 2:
                dialog.setTitle(new TextItem(Game.strings.get(OptionsScreen.languageIndex, "TID_HELP_RACE_KING")));
        }

        switch(id) {
            case 0:
                message = Game.strings.get(OptionsScreen.languageIndex, "TID_HELP_TEXT_FREE_RACE");
                break;
            case 1:
                message = Game.strings.get(OptionsScreen.languageIndex, "TID_HELP_TEXT_TOURNAMENT");
                break;
            case 2:
                message = Game.strings.get(OptionsScreen.languageIndex, "TID_HELP_TEXT_RACE_KING");
        }

        dialog.setSoftKeys(null, null, null, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage, Game.strings.get(OptionsScreen.languageIndex, "SOFT_BUTTON_BACK"));
        dialog.finishLayout();
        dialog.setBody(message, "+");
        Screen.show(dialog);
    }

    public final boolean onSoftLeft() {
        if (Game.edition == 3) {
            Screen.show(new HelpMenu());
        } else {
            Screen.show(new PauseMenu());
        }

        return true;
    }

    public final boolean onFire() {
        this.showItem(this.selectedIndex);
        return true;
    }
}
