/*
 * Builds a three-entry help list (controls, game modes, credits) and opens the picked entry
 * through showItem, which onFire calls with the selected index. Entry 0 is shown inline as a
 * dialog holding the controls text, while entries 1 and 2 hand over to HelpModesMenu and
 * CreditsScreen. The constructor ends by calling showItem(0), so opening this menu brings up the
 * controls dialog at once. Cancelling leaves for the title screen or the pause menu, depending on
 * Game.variant.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;

public final class HelpMenu extends ListScreen {
    public HelpMenu() {
        this.addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_HELP_MENU_CONTROLS"));
        this.addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_HELP_MENU_GAME_MODES"));
        this.addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_CREDITS"));
        this.setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage);
        this.addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "ID_HELP")));
        this.showItem(0);
    }

    /**
     * Only id 0 reaches the nested switches, and both of their cases fall through into the shared
     * setup. Ids other than 0, 1 and 2 return without showing anything.
     */
    public final void showItem(int id) {
        Screen next;
        if (id == 0) {
            DialogScreen d = new DialogScreen(LayoutConstants.borderWidth, LayoutConstants.menuY, Game.screenWidth - 2 * LayoutConstants.borderWidth, LayoutConstants.menuHeight, true, this);
            String msg = "";
            switch(id) {
                case 0:
                    d.addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "HELP_MENU_CONTROLS")));
                default:
                    switch(id) {
                        case 0:
                            // Touch-screen devices get their own controls text key.
                            msg = Game.texts.get(OptionsScreen.languageIndex, Game.touchScreen ? "TID_HELP_CONTROLS_TS" : "TID_HELP_CONTROLS");
                        default:
                            d.setSoftKeys(null, null, null, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage, Game.texts.get(OptionsScreen.languageIndex, "SOFT_BUTTON_BACK"));
                            // The layout is set up after the soft keys and before the body text,
                            // the same order HelpModesMenu.showItem uses.
                            d.initLayout();
                            d.setBody(msg, "+");
                            Screen.show(d);
                            return;
                    }
            }
        } else {
            if (id == 1) {
                next = new HelpModesMenu();
            } else {
                if (id != 2) {
                    return;
                }

                next = new CreditsScreen();
            }

            Screen.show(next);
        }
    }

    public final boolean onCancel() {
        // Variant 3 leads back to the title screen; every other variant returns to the pause menu.
        if (Game.variant != 3) {
            Screen.show(new PauseMenu());
        } else {
            Screen.show(new TitleScreen());
        }

        return true;
    }

    public final boolean onFire() {
        this.showItem(this.selectedIndex);
        return true;
    }
}
