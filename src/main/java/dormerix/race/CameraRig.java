package dormerix.race;

import javax.microedition.m3g.Transform;

// The camera following the player's kart: in its cockpit (mode 2, where the cockpit is drawn) or behind it.
public final class CameraRig {
	private static javax.microedition.m3g.Camera camera;
	private static Transform transform;
	private static float angle;
	private static int mode;

	public static void init() {
		camera = new javax.microedition.m3g.Camera();
		camera.setPerspective(60.0F, (float) Game.screenWidth / Game.screenHeight, 0.5F, 400.0F);
		transform = new Transform();
		mode = Device.getLayout();
	}

	// Turns the camera to the heading at once.
	public static void reset(float heading) {
		angle = heading;
		place();
	}

	// Turns the camera after the kart's heading, closing the gap at five times a second.
	public static void update(float seconds) {
		angle += (RaceScreen.getPlayerRider().getHeading() - angle) * Math.min(1.0F, 5.0F * seconds);
		place();
	}

	// A kart drives against its heading's vector (cos, sin), so behind it lies along that vector; M3G's camera
	// looks down its -z axis, turned to the kart's way by 90 degrees less the heading.
	private static void place() {
		float[] kart = RaceScreen.getPlayerRider().getPosition();
		float back = mode == 2 ? 0.0F : 6.0F;
		double radians = Math.toRadians(angle);
		Camera.position[0] = kart[0] + back * (float) Math.cos(radians);
		Camera.position[1] = kart[1] + (mode == 2 ? 1.0F : 2.5F);
		Camera.position[2] = kart[2] + back * (float) Math.sin(radians);
		transform.setIdentity();
		transform.postTranslate(Camera.position[0], Camera.position[1], Camera.position[2]);
		transform.postRotate(90.0F - angle, 0.0F, 1.0F, 0.0F);
	}

	public static javax.microedition.m3g.Camera getCamera() {
		return camera;
	}

	public static Transform getTransform() {
		return transform;
	}

	public static float getAngle() {
		return angle;
	}

	public static int getMode() {
		return mode;
	}
}
