/*
 * Shows a series of story pages, each an image with localized text, between two other screens.
 * buildPage loads the text key and image for pageIndex and sets the soft keys; confirm moves to
 * the next page or, on the last one, shows forwardScreen, while cancel on the first page shows
 * backScreen. paint draws the background and a footer strip behind the page.
 */
package dormerix.race;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;
import dormerix.b.ImageTextScreen;
import dormerix.b.Screen;

public final class IntroStoryScreen extends ImageTextScreen {

  /**
   * Static page count; with 1 the first page is also the last, so confirm goes straight to
   * forwardScreen.
   */
  private static int pageCount = 1;
  private UiImage pageImage;
  private int pageIndex = 0;
  private Screen backScreen;
  private Screen forwardScreen;

  public IntroStoryScreen(Screen backScreen, Screen forwardScreen) {
    this.backScreen = backScreen;
    this.forwardScreen = forwardScreen;
    this.buildPage();
  }

  private void buildPage() {
    // The back soft key is only offered on the first page.
    setSoftKeys(SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, pageIndex == 0 ? SceneAssets.sbBackImage : null, pageIndex == 0 ? SceneAssets.sbBackSelectedImage : null);
    String text = Game.texts.get(OptionsScreen.languageIndex, "TID_INTRO_STORY_STEP_" + pageIndex);
    this.pageImage = ImageLoader.loadImage("/intro_story_" + this.pageIndex + ".png");
    setImage(this.pageImage);
    setText(text);
  }

  public final void paint() {
    Painter.setColor(3223867);
    Painter.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
    if(SceneAssets.menuBackgroundImage != null) {
      Painter.drawImage(SceneAssets.menuBackgroundImage, Game.screenWidth, Game.screenHeight, 40);
    }

    // Loops one tile past the whole widths to cover the remainder: a 240-wide screen with a
    // 50-wide footer gives 4 and draws 5 tiles, reaching 250.
    int tiles = Game.screenWidth / SceneAssets.footerImage.getWidth();
    for(int tile = 0; tile <= tiles; ++tile) {
      Painter.drawImage(SceneAssets.footerImage, tile * SceneAssets.footerImage.getWidth(), Game.screenHeight, 33);
    }

  }

  public final boolean onConfirm() {
    if(this.pageIndex == pageCount - 1) {
      Screen.show(this.forwardScreen);
    } else {
      ++this.pageIndex;
      this.buildPage();
    }

    return true;
  }

  public final boolean onCancel() {
    // Cancel is always consumed but only acts on the first page.
    if(this.pageIndex == 0) {
      Screen.show(this.backScreen);
    }

    return true;
  }
}
