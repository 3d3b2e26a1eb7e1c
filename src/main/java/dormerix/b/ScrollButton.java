package dormerix.b;

import dormerix.graphics.UiImage;

// An arrow button that bobs up and down when vertical is not 0.
public class ScrollButton extends ArrowButton {
	public ScrollButton(int x, int y, UiImage image, UiImage pressedImage, int id, int vertical) {
		super(x, y, image, pressedImage, id);
		this.vertical = vertical != 0;
	}
}
