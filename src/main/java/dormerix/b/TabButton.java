package dormerix.b;

import dormerix.graphics.UiImage;

// One of a row of tabs; the chosen one is shown highlighted.
public class TabButton extends TextButton {
	public TabButton(int x, int y, UiImage image, UiImage selectedImage, UiImage pressedImage, int id) {
		super(x, y, image, selectedImage, pressedImage, id);
	}
}
