package dormerix.race;

import javax.microedition.lcdui.Graphics;

import dormerix.text.TextRenderer;

// The start of a level: the track's name and the start lights for three seconds, then the race runs (GameLoop).
public final class LevelSelectOverlay implements Controller {
	private final String trackName;
	private float countdown = 3.0F;

	public LevelSelectOverlay(int level) {
		trackName = Game.texts.get(OptionsScreen.languageIndex, "TID_TRACK_NAME_" + level / 3);
	}

	public final void onResume() {
		RaceScreen.timeScale = 1.0F;
		RaceHud.reset();
		// a lone kart goes back on the line; in a field each kart keeps its grid slot
		if (RaceScreen.actors.size() == 1) {
			RaceScreen.resetCamera();
		} else {
			CameraRig.reset(0.0F);
		}
	}

	public final void onPause() {
	}

	public final void onUpdate(float dt) {
		countdown -= dt;
		if (countdown <= 0.0F) {
			Game.getRaceScreen().setOverlay(new GameLoop());
		}
	}

	public final void onFinish() {
		int y = Game.screenHeight / 2 - Game.largeFont.getHeight();
		TextRenderer.drawString(Game.font.convert(trackName), Game.screenWidth / 2, y, Graphics.BOTTOM | Graphics.HCENTER, 0);
		TextRenderer.drawString(Game.largeFont.convert(String.valueOf((int) countdown + 1)), Game.screenWidth / 2, y, Graphics.TOP | Graphics.HCENTER, 1);
	}

	public final void onEvent(int code) {
	}
}
