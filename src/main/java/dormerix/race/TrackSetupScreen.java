package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;

// The race set-up: in a championship the event's track, otherwise a pick of the six tracks.
public final class TrackSetupScreen extends ListScreen {
	public TrackSetupScreen() {
		int language = OptionsScreen.languageIndex;
		addTitle(new TitleLabel(Game.texts.get(language, "TID_SELECT_TRACK")));
		if (GameMode.current == 2) {
			// A championship offers only its event's track, with three events to a track. Example:
			// event 7 is on track 2.
			addItem(Game.texts.get(language, "TID_TRACK_NAME_" + GameProgress.eventIndex / 3));
		} else {
			for (int i = 0; i < 6; i++) {
				addItem(Game.texts.get(language, "TID_TRACK_NAME_" + i));
			}
			// Opens on the track picked last time.
			selectedIndex = Constants.selectedGroup;
			layoutItems();
		}
		setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, Game.texts.get(language, "SOFT_BUTTON_SELECT"), SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage, Game.texts.get(language, "SOFT_BUTTON_BACK"));
	}

	// Each track holds three levels: its race, its elimination and its time attack.
	public final void onSelect(int index) {
		int level = GameProgress.eventIndex;
		if (GameMode.current != 2) {
			Constants.selectedGroup = index;
			// Track index to its first level. Example: track 2 starts at level 6.
			level = index * 3;
		}
		RaceScreen race = new RaceScreen(level);
		Game.setRaceScreen(race);
		race.openLevelSelect();
		Screen.show(null);
	}

	public final boolean onCancel() {
		// Back returns to the screen this one was reached from.
		Screen.show(GameMode.current == 2 ? new EventSelectScreen() : new GameMode());
		return true;
	}
}
