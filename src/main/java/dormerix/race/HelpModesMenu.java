/*
 * Lists the free race and tournament help entries and, when one is fired, shows a dialog with that
 * mode's title and help text. The dialog gets only the back soft key. The title label and the
 * cancel target both depend on Game.variant: in variant 3 the menu is titled and returns to
 * HelpMenu, otherwise it is untitled and returns to PauseMenu.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;

public final class HelpModesMenu extends ListScreen {
    public HelpModesMenu() {
        this.addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_HELP_FREE_RACE"));
        this.addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_HELP_TOURNAMENT"));
        this.setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage);
        if (Game.variant == 3) {
            this.addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "ID_HELP")));
        }

    }

    /**
     * Two separate switches on id pick the dialog title and then the body key. Id 2 selects the
     * race-king pair. Any other id leaves the dialog without a title and with an empty body, but
     * it is still laid out and shown.
     */
    public final void showItem(int id) {
        DialogScreen dialog = new DialogScreen(LayoutConstants.borderWidth, LayoutConstants.menuY, Game.screenWidth - 2 * LayoutConstants.borderWidth, LayoutConstants.menuHeight, true, this);
        String message = "";
        switch(id) {
            case 0:
                dialog.addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "TID_HELP_FREE_RACE")));
                break;
            case 1:
                dialog.addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "TID_HELP_TOURNAMENT")));
                break;
            case 2:
                dialog.addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "TID_HELP_RACE_KING")));
        }

        switch(id) {
            case 0:
                message = Game.texts.get(OptionsScreen.languageIndex, "TID_HELP_TEXT_FREE_RACE");
                break;
            case 1:
                message = Game.texts.get(OptionsScreen.languageIndex, "TID_HELP_TEXT_TOURNAMENT");
                break;
            case 2:
                message = Game.texts.get(OptionsScreen.languageIndex, "TID_HELP_TEXT_RACE_KING");
        }

        // Only the back slot is filled, so the dialog offers a single way out.
        dialog.setSoftKeys(null, null, null, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage, Game.texts.get(OptionsScreen.languageIndex, "SOFT_BUTTON_BACK"));
        dialog.initLayout();
        dialog.setBody(message, "+");
        Screen.show(dialog);
    }

    public final boolean onCancel() {
        // Mirrors the title choice in the constructor: variant 3 reached this menu from HelpMenu
        // and returns there.
        if (Game.variant == 3) {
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
