/*
 * Shows a single hint as a modal dialog. showHint maps a numeric hint index to a text key in
 * HINT_KEYS, fetches the localized string and puts it in a HintDialog that receives both the
 * screen to return to and the screen to continue to. Cancel is switched off, so the dialog can
 * only be left through its soft keys.
 */
package dormerix.race;

import dormerix.b.Screen;

public final class HintScreen extends BaseScreen {
    public static int visibleHints = 5;
    /**
     * Indexed by the hintIndex passed to showHint; positions are fixed, so entries must not be
     * reordered, e.g. index 11 is "ID_GAME_OVER".
     */
    private static String[] HINT_KEYS = new String[]{"ID_HINT_HOTSEAT", "ID_HINT_ENTER_CHAMPIONSHIPS", "ID_HINT_ENTER_CAREER_SCREEN", "ID_HINT_ENTER_GARAGE", "ID_HINT_MULTIPLAYER", "ID_HINT_ENTER_SINGLE_RACE", "ID_HINT_ENTER_TIME_ATTACK", "ID_HINT_LOCAL_RESULTS", "ID_HINT_WORLD_RESULTS", "ID_HINT_ENTER_SYNCHRONIZATION", "ID_HINT_END_OF_CHAMPIONSHIPS", "ID_GAME_OVER", "ID_HINT_START_LEAGUE1", "ID_HINT_START_LEAGUE2", "ID_HINT_START_LEAGUE3", "ID_HINT_PROMOTED_TO_NEXT_LEAGUE1", "ID_HINT_PROMOTED_TO_NEXT_LEAGUE2", "ID_HINT_FAILED_TO_PROMOTE", "ID_HINT_PROMOTED_TO_NEXT_LEAGUE1B", "ID_HINT_PROMOTED_TO_NEXT_LEAGUE2B", "ID_HINT_FAILED_CHAMPIONSHIPS", "ID_HINT_GOLD_IN_CHAMPIONSHIPS", "ID_HINT_NOT_IN_DEMO", "ID_HINT_QUALIFICATIONS", "ID_HINT_SPONSORED_KART1", "ID_HINT_SPONSORED_KART2", "ID_HINT_SILVER_IN_CHAMPIONSHIPS", "ID_HINT_BRONZE_IN_CHAMPIONSHIPS", "ID_HINT_NO_TROPHY_IN_CHAMPIONSHIPS", "ID_HINT_WATCH_YOUR_TYRES", "ID_HINT_WATCH_YOUR_DAMAGES", "ID_HINT_YOU_DESTROYED_CAR", "ID_HINT_YOUR_TYRES_EXPLODED"};

    /**
     * hintIndex must lie in 0..32 (33 keys), otherwise the array lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void showHint(Screen previous, Screen next, int hintIndex, String title) {
        DialogScreen dialog = new HintDialog(previous, next, title);
        dialog.setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage);
        // Layout is initialised before the text is added and cancel is disabled, matching the
        // order the other dialogs use.
        dialog.initLayout();
        dialog.setCancelable(false);
        dialog.addText(Game.texts.get(OptionsScreen.languageIndex, HINT_KEYS[hintIndex]));
        Screen.show(dialog);
    }
}
