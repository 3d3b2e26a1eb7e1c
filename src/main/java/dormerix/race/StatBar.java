package dormerix.race;

import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;

// A garage bar: the frame, the fill up to the value (in percent of the frame) and,
// while visible, the second fill up to the value the next upgrade gives.
final class StatBar {

    private int x;
    private int y;
    private UiImage frame;
    private UiImage fill;
    private UiImage targetFill;
    private int value;
    private int target;
    private boolean visible = true;

    StatBar(int x, int y, UiImage frame, UiImage fill, UiImage targetFill) {
        this.x = x;
        this.y = y;
        this.frame = frame;
        this.fill = fill;
        this.targetFill = targetFill;
    }

    final void setValue(int value) {
        this.value = value;
    }

    final void setTarget(int target) {
        this.target = target;
    }

    final void setVisible(boolean visible) {
        this.visible = visible;
    }

    final void draw() {
        Painter.drawImage(frame, x, y, 20);
        if (visible) {
            drawFill(targetFill, target);
        }
        drawFill(fill, value);
    }

    private void drawFill(UiImage image, int percent) {
        if (image == null) {
            return;
        }
        int width = image.getWidth() * Math.max(0, Math.min(percent, 100)) / 100;
        if (width > 0) {
            Painter.drawRegion(image, 0, 0, width, image.getHeight(), 0, x, y, 20);
        }
    }
}
