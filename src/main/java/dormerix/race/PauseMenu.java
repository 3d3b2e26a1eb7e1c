/*
 * In-race pause menu: opening it pauses all sounds, and the five items resume, restart the level,
 * or open help, options or the main menu. The indices in onSelect follow the addItem order in the
 * constructor. closeMenu resumes the race screen and the sounds.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;

public final class PauseMenu extends ListScreen {

  public PauseMenu() {
    addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_MENU_RESUME"));
    addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_MENU_RESTART"));
    addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_HELP"));
    addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_OPTIONS"));
    addItem(Game.texts.get(OptionsScreen.languageIndex, "TID_MAIN_MENU"));
    this.setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, Game.texts.get(OptionsScreen.languageIndex, "SOFT_BUTTON_SELECT"), null, null, null);
    this.addTitle(new TitleLabel(Game.texts.get(OptionsScreen.languageIndex, "ID_PAUSE_MENU")));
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
        // Restart notifies RaceEvents only when listeners exist, reloads the current level with a
        // level-select overlay, prepares the actors and then closes like resume.
        if(RaceEvents.listenerCount > 0) {
          RaceEvents.restart();
        }

        Game.getRaceScreen().startLevel(RaceScreen.currentLevel);
        Game.getRaceScreen().setOverlay(new LevelSelectOverlay(RaceScreen.currentLevel));
        RaceScreen.prepareActors();
        closeMenu();
        return;
      case 2:
        // Help and options replace this menu without resuming the race or its sounds.
        Screen.show(new HelpMenu());
        return;
      case 3:
        Screen.show(new OptionsScreen());
        return;
      case 4:
        Game.getInstance().returnToMenu();
        break;
      default:
        break;
    }

  }

  public final boolean isModal() {
    return false;
  }

  /**
   * Resumes the race screen, clears the shown screen with null and resumes the sounds paused in
   * the constructor.
   */
  private static boolean closeMenu() {
    Game.getRaceScreen().resume();
    Game.getRaceScreen().resume();
    Screen.show((Screen)null);
    if(Game.sounds != null) {
      Game.sounds.resumeAll();
    }

    return true;
  }
}
