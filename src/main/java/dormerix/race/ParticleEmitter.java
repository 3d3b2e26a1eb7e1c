package dormerix.race;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.UiImage;

// A kart's dust or smoke: the particle image and how many particles are out at once.
public final class ParticleEmitter {
	private final UiImage image;
	private final int count;

	public ParticleEmitter(String path, int count) {
		image = ImageLoader.loadImage(path, true);
		this.count = count;
	}
}
