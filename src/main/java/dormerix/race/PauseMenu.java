package dormerix.race;

import dormerix.ui.Screen;
import dormerix.ui.TitleLabel;

public final class PauseMenu extends ListScreen {

  public PauseMenu() {
    addItem(Game.strings.get(OptionsScreen.languageIndex, "TID_MENU_RESUME"));
    addItem(Game.strings.get(OptionsScreen.languageIndex, "TID_MENU_RESTART"));
    addItem(Game.strings.get(OptionsScreen.languageIndex, "TID_HELP"));
    addItem(Game.strings.get(OptionsScreen.languageIndex, "TID_OPTIONS"));
    addItem(Game.strings.get(OptionsScreen.languageIndex, "TID_MAIN_MENU"));
    this.setSoftButtons(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, Game.strings.get(OptionsScreen.languageIndex, "SOFT_BUTTON_SELECT"), null, null, null);
    this.setTitle(new TitleLabel(Game.strings.get(OptionsScreen.languageIndex, "ID_PAUSE_MENU")));
    if(Game.sounds != null) {
      Game.sounds.pauseAll();
    }

    super.layoutItems();
  }

  public final void onSelect(int index) {
    switch(index) {
      case 0:
        closeMenu();
        return;
      case 1:
        if(RaceEvents.listenerCount > 0) {
          RaceEvents.restart();
        }

        Game.getWorld().loadLevel(RaceScreen.currentLevel);
        Game.getWorld().setOverlay(new LevelSelectOverlay(RaceScreen.currentLevel));
        RaceScreen.prepareActors();
        closeMenu();
        return;
      case 2:
        Screen.show(new HelpMenu());
        return;
      case 3:
        Screen.show(new OptionsScreen());
        return;
      case 4:
        Screen.show(new MainMenu());
        break;
      default:
        break;
    }

  }

  public final boolean isModal() {
    return false;
  }

  private static boolean closeMenu() {
    Game.getMainLoop().resume();
    Game.getWorld().resumeUpdates();
    Screen.show((Screen)null);
    if(Game.sounds != null) {
      Game.sounds.resumeAll();
    }

    return true;
  }
}
