package dormerix.race;

import java.util.Random;

import dormerix.graphics.Painter;

// Rain or snow falling over the race view.
public final class WeatherEffect {
	// 0 none, 1 rain, 2 snow
	public int type;
	private float[] x = new float[0];
	private float[] y = new float[0];
	private float speed;
	private final Random random = new Random();

	// count drops or flakes; speed in pixels a second for snow, five times that for rain
	public final void init(int count, int speed) {
		x = new float[count];
		y = new float[count];
		this.speed = speed;
		for (int i = 0; i < count; i++) {
			x[i] = random.nextInt(Game.screenWidth);
			y[i] = random.nextInt(Game.screenHeight);
		}
	}

	public final void update(float seconds) {
		float fall = speed * seconds * (type == 1 ? 5.0F : 1.0F);
		for (int i = 0; i < y.length; i++) {
			y[i] += fall;
			if (type == 2) {
				x[i] += (random.nextInt(3) - 1) * 0.5F;
			}
			if (y[i] > Game.screenHeight) {
				y[i] -= Game.screenHeight;
				x[i] = random.nextInt(Game.screenWidth);
			}
		}
	}

	public final void draw() {
		if (type == 0) {
			return;
		}
		Painter.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		Painter.setColor(type == 1 ? 0x9fb4d8 : 0xffffff);
		for (int i = 0; i < x.length; i++) {
			if (type == 1) {
				Painter.drawLine((int) x[i], (int) y[i], (int) x[i] - 2, (int) y[i] + 8);
			} else {
				Painter.fillRect((int) x[i], (int) y[i], 2, 2);
			}
		}
	}
}
