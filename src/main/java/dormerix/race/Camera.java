package dormerix.race;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;

// The eye of the race view (placed by CameraRig), and the start lights shown at the start of a race.
public final class Camera {
	static final float[] position = new float[3];
	private static UiImage redLights;
	private static UiImage greenLights;

	public static void init() {
		redLights = ImageLoader.loadImage("/red_lights.png");
		greenLights = ImageLoader.loadImage("/green_lights.png");
	}

	public static void copyPosition(float[] target) {
		target[0] = position[0];
		target[1] = position[1];
		target[2] = position[2];
	}

	// Red while the countdown runs, green once the clock does.
	public static void drawStartLights() {
		Painter.drawImage(RaceScreen.useRealTime ? greenLights : redLights, Game.screenWidth / 2, 3 * Game.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
	}
}
