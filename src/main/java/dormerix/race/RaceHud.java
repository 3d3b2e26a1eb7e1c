/*
 * Draws the in-race head-up display from static state that the race code pushes in: setTacho,
 * setProgress, setTimer, setLap and addLapTime store values, update(deltaTime) advances the clocks
 * used for blinking, and draw() renders everything each frame. reset() must run before a race,
 * since it clears the values and loads the cockpit image chosen by Settings.hudStyle. loadImages()
 * must have run before draw(), which dereferences the tacho, position and health kit images. In
 * award-race mode draw shows a countdown to the next medal time; in other modes it shows the
 * elapsed timer, the lap counter and a position frame.
 */
package dormerix.race;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.text.TextRenderer;
import java.util.Vector;

public final class RaceHud {
    /**
     * Converts throttle times seconds into spinAngle growth in update.
     */
    private static float hudScale = 22.0F;
    private static dormerix.graphics.UiImage tachoImage;
    private static dormerix.graphics.UiImage tachoRpmImage;
    private static dormerix.graphics.UiImage posImage = null;
    private static dormerix.graphics.UiImage pos8Image = null;
    private static dormerix.graphics.UiImage[] healthImages = new dormerix.graphics.UiImage[3];
    private static dormerix.graphics.UiImage healthKitImage = null;
    private static float spinAngle = 0.0F;
    /**
     * Indexed by Settings.hudStyle in reset, so only styles 0 to 2 are valid.
     */
    private static final String[] HUD_IMAGE_PATHS = new String[]{"/kokpit_1.png", "/kokpit_2.png", "/kokpit_3.png"};
    private static float throttle = 0.0F;
    private static float tachoLevel = 0.0F;
    /**
     * Used by draw as the frame index into pos.png; -1, set by reset or by addLapTime(-1), hides
     * the indicator.
     */
    private static int lapAverage = 0;
    private static int lapIndex;
    private static int lapCount;
    private static float progress = 0.0F;
    private static long timer = 0L;
    private static String lapText = "";
    private static float elapsed = 0.0F;
    private static float blinkTime = 0.0F;
    /**
     * lapSum and lapSamples hold the running total and count that addLapTime averages over.
     */
    private static int lapSum = 0;
    private static int lapSamples = 0;
    /**
     * Last value passed to setTime, so the font conversion only runs when the time changes.
     */
    private static long displayedTime = 0L;

    /**
     * Settings.hudStyle of -1 is treated as unset and replaced by style 0 before the cockpit image
     * is loaded.
     */
    public static void reset() {
        throttle = 0.0F;
        tachoLevel = 0.0F;
        lapAverage = -1;
        progress = 0.0F;
        timer = 0L;
        setTime(0L);
        elapsed = 0.0F;
        if (Settings.hudStyle == -1) {
            Settings.hudStyle = 0;
        }

        SceneAssets.cockpitImage = ImageLoader.loadImage(HUD_IMAGE_PATHS[Settings.hudStyle]);
    }

    public static void setTacho(float tacho, float gas) {
        throttle = gas;
        tachoLevel = tacho;
    }

    /**
     * Averages up to five samples with integer division, e.g. 2, 4, 3 give 2, 3, 3 (9/3). After
     * the fifth sample the sum and count are cleared, so the next call starts a new average.
     * Passing -1 stores -1 directly and leaves the sum untouched.
     */
    public static void addLapTime(int lapIndex) {
        lapAverage = lapIndex;
        if (lapIndex != -1) {
            ++lapSamples;
            lapAverage = (lapSum += lapIndex) / lapSamples;
            if (lapSamples > 4) {
                lapSamples = 0;
                lapSum = 0;
            }

        }
    }

    public static void setProgress(float value) {
        progress = value;
    }

    /**
     * blinkTime only grows while progress is exactly 1.0 and drops to 0 otherwise; draw uses its
     * whole-second parity to blink the full gauge.
     */
    public static void update(float deltaTime) {
        elapsed += deltaTime;
        spinAngle += throttle * deltaTime * hudScale;
        if (progress == 1.0F) {
            blinkTime += deltaTime;
        } else {
            blinkTime = 0.0F;
        }

    }

    public static void setTime(long time) {
        if (displayedTime != time) {
            displayedTime = time;
            Game.font.convert(formatTime(time));
        }

    }

    /**
     * Shows current + 1 capped at total, e.g. current 2 of 3 gives "3/3", and current 3 of 3 also
     * gives "3/3". The text is rebuilt only when either number changes.
     */
    public static void setLap(int current, int total) {
        if (current != lapIndex || total != lapCount) {
            lapText = Game.font.convert((new StringBuffer()).append(Math.min(current + 1, total)).append("/").append(total).toString());
            lapIndex = current;
            lapCount = total;
        }

    }

    public static void setTimer(long remaining) {
        timer = remaining;
    }

    /**
     * An exception from any load ends the block silently, so every image after the failing one
     * stays at its previous value, null on first use.
     */
    public static void loadImages() {
        try {
            ImageLoader.loadImage("/player.png");
            tachoImage = ImageLoader.loadImage("/tacho.png");
            tachoRpmImage = ImageLoader.loadImage("/tachorpm.png");
            posImage = ImageLoader.loadImage("/pos.png");
            pos8Image = ImageLoader.loadImage("/pos_8.png");
            healthImages[0] = ImageLoader.loadImage("/health_green.png");
            healthImages[1] = ImageLoader.loadImage("/health_orange.png");
            healthImages[2] = ImageLoader.loadImage("/health_red.png");
            healthKitImage = ImageLoader.loadImage("/health_kit.png");
        } catch (Exception e) {
        }
    }

    public static void drawPlaceholder() {
        TextRenderer.drawString(Game.font.convert(" 00:00:00 "), 0, 0, 20, 0);
    }

    public static void draw() {
        // The clip is reset to the full screen first, because later steps narrow it for the nitro
        // and health bars.
        Painter.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        int screenWidth = Game.screenWidth;
        int screenHeight = Game.screenHeight;
        int wheelTextureIndex;
        // Layout 2 adds tyres, the cockpit and a steering wheel, all anchored at the bottom of the
        // screen around its centre. The right tyre and the mirrored left tyre (transform 2) take
        // swapped indices for the same key: with left held, the right tyre uses image 2 and the
        // left uses image 1.
        if (Device.getLayout() == 2) {
            int cockpitWidth = SceneAssets.cockpitImage.getWidth();
            wheelTextureIndex = 0;
            if (Game.isLeftPressed()) {
                wheelTextureIndex = 2;
            } else if (Game.isRightPressed()) {
                wheelTextureIndex = 1;
            }

            Painter.drawRegion(SceneAssets.tyreImages[wheelTextureIndex], 0, 0, SceneAssets.tyreImages[wheelTextureIndex].getWidth(), SceneAssets.tyreImages[wheelTextureIndex].getHeight(), 0, (screenWidth + cockpitWidth) / 2, screenHeight, 33);
            wheelTextureIndex = 0;
            if (Game.isLeftPressed()) {
                wheelTextureIndex = 1;
            } else if (Game.isRightPressed()) {
                wheelTextureIndex = 2;
            }

            Painter.drawRegion(SceneAssets.tyreImages[wheelTextureIndex], 0, 0, SceneAssets.tyreImages[wheelTextureIndex].getWidth(), SceneAssets.tyreImages[wheelTextureIndex].getHeight(), 2, (screenWidth - cockpitWidth) / 2, screenHeight, 33);
            Painter.drawImage(SceneAssets.cockpitImage, screenWidth >> 1, screenHeight, 33);
            // For the wheel, image 1 is the neutral pose, 0 is used while left is held and 2 while
            // right is held.
            wheelTextureIndex = 1;
            if (Game.isLeftPressed()) {
                wheelTextureIndex = 0;
            } else if (Game.isRightPressed()) {
                wheelTextureIndex = 2;
            }

            Painter.drawImage(SceneAssets.wheelImages[wheelTextureIndex], screenWidth >> 1, screenHeight, 33);
        }

        String raceKingHint;
        // Finds the first award whose deadline, given in seconds and scaled to milliseconds, is
        // still ahead of timer. For example, with goldTime 60 and timer 45000, 15000 ms remain to
        // gold. Once all three deadlines have passed there is no hint and remainingTime stays 0.
        if (RaceScreen.mode == RaceScreen.MODE_RACE) {
            long remainingTime = 0L;
            if (RaceScreen.trackData.goldTime * 1000 - timer > 0L) {
                remainingTime = RaceScreen.trackData.goldTime * 1000 - timer;
                raceKingHint = Game.texts.get(OptionsScreen.languageIndex, "TID_TIME_TO_GOLD_AWARD");
            } else if (RaceScreen.trackData.silverTime * 1000 - timer > 0L) {
                remainingTime = RaceScreen.trackData.silverTime * 1000 - timer;
                raceKingHint = Game.texts.get(OptionsScreen.languageIndex, "TID_TIME_TO_SILVER_AWARD");
            } else if (RaceScreen.trackData.bronzeTime * 1000 - timer > 0L) {
                remainingTime = RaceScreen.trackData.bronzeTime * 1000 - timer;
                raceKingHint = Game.texts.get(OptionsScreen.languageIndex, "TID_TIME_TO_BRONZE_AWARD");
            } else {
                raceKingHint = null;
            }

            if (raceKingHint != null) {
                TextRenderer.drawString(raceKingHint, screenWidth / 2, Game.font.getHeight() << 1, 17, 0);
            }

            // visible flips every half second (elapsed 1.3 gives 2 % 2 = 0, so shown; 1.6 gives 3
            // % 2 = 1, so hidden). It is forced to 0 while time remains, so only the final
            // 00:00:00 blinks.
            int visible = (int) (elapsed * 2.0F) % 2;
            if (remainingTime > 0L) {
                visible = 0;
            }

            if (visible == 0) {
                TextRenderer.drawString(GameLoop.formatTime(remainingTime), screenWidth / 2, Game.font.getHeight(), 17, 0);
            }
        } else {
            // Outside award-race mode the elapsed timer is centred at the top and the lap counter
            // is right-aligned beside it.
            TextRenderer.drawString(GameLoop.formatTime(timer), screenWidth / 2, 0, 17, 0);
            TextRenderer.drawString(lapText, screenWidth, 0, 24, 0);
        }

        if (RaceScreen.mode != RaceScreen.MODE_NONE) {
            Painter.drawImage(tachoImage, screenWidth, tachoImage.getHeight() + Game.font.getHeight(), 40);
        } else {
            Painter.drawImage(tachoRpmImage, screenWidth, tachoImage.getHeight() + Game.font.getHeight(), 40);
        }

        // The clip exposes only the bottom share of the nitro image given by progress, so the bar
        // fills upward. For example, a 40 px image at progress 0.25 shows a 10 px strip.
        Painter.setClip(screenWidth - tachoImage.getWidth(), tachoImage.getHeight() - (int) (progress * SceneAssets.nitroActiveImage.getHeight()) + Game.font.getHeight(), screenWidth, (int) (progress * SceneAssets.nitroActiveImage.getHeight()));
        // Below full the bar is always drawn. At full it is drawn only in even whole seconds of
        // blinkTime, giving a one-second on/off blink.
        if (progress < 1.0F) {
            Painter.drawImage(SceneAssets.nitroActiveImage, screenWidth, tachoImage.getHeight() + Game.font.getHeight(), 40);
        } else if ((int) blinkTime % 2 == 0) {
            Painter.drawImage(SceneAssets.nitroActiveImage, screenWidth, tachoImage.getHeight() + Game.font.getHeight(), 40);
        }

        Painter.setClip(0, 0, screenWidth, screenHeight);
        // The clamp writes back into the field, so later frames also see the value limited to
        // 0..1.
        if (tachoLevel < 0.0F) {
            tachoLevel = 0.0F;
        }

        if (tachoLevel > 1.0F) {
            tachoLevel = 1.0F;
        }

        int needleX = screenWidth - tachoImage.getWidth() / 2;
        int needleY = tachoImage.getHeight() + Game.font.getHeight() - tachoImage.getHeight() / 2;
        // The needle sweeps from -40 degrees at level 0 to -240 degrees at level 1, e.g. level 0.5
        // gives -140 degrees. The 17 px tip takes sin for x and cos for y from the tacho centre.
        float angleRadians = (float) Math.toRadians(-40.0F - tachoLevel * 200.0F);
        Painter.setColor(-32640);
        Painter.drawLine(needleX, needleY, (int) (needleX + 17.0D * Math.sin(angleRadians)), (int) (needleY + 17.0D * Math.cos(angleRadians)));
        int gasX = screenWidth - tachoImage.getWidth() - Game.font.getDigitWidth() * 5;
        int gasY = 0 + Game.font.getHeight() + tachoImage.getHeight() - tachoImage.getHeight() / 5;
        // Throttle 0..1 is scaled to 0..240 for the gauge, e.g. 0.5 gives 120.
        int gasHeight = (int) (throttle * 240.0F);
        Game.font.drawGauge(gasHeight, gasX, gasY - Game.font.getHeight(), 36);
        // The full fill image is drawn first; the damage image then covers the top of it. For
        // example, a 40 px bar at health ratio 0.75 shows damage over its top 10 px.
        int healthBarHeight = SceneAssets.damageBarFillImage.getHeight();
        int healthBarWidth = SceneAssets.damageBarFillImage.getWidth();
        Painter.drawImage(SceneAssets.damageBarFillImage, screenWidth, screenHeight - tachoImage.getHeight(), 33);
        // the overlay is clipped to the share of the bar that is lost
        Painter.setClip(screenWidth - SceneAssets.damageBarFillImage.getWidth(), screenHeight - tachoImage.getHeight() - healthBarHeight, healthBarWidth, (int) (healthBarHeight * (1.0F - ((Runner) RaceScreen.getPlayerRider()).getHealthRatio())));
        Painter.drawImage(SceneAssets.damageBarImage, screenWidth, screenHeight - tachoImage.getHeight(), 33);
        Painter.setClip(0, 0, screenWidth, screenHeight);
        Painter.drawImage(healthKitImage, screenWidth - healthBarWidth, screenHeight - tachoImage.getHeight(), 3);
        // The position frame appears only outside award-race mode and when lapAverage is
        // non-negative. The frame x is lapAverage times the frame width, e.g. a 160 px strip has
        // 20 px frames and index 3 starts at x 60, so only indices 0 to 7 fall inside the image.
        if (RaceScreen.mode != RaceScreen.MODE_RACE && lapAverage >= 0) {
            // pos.png holds 8 frames side by side
            int frameWidth = posImage.getWidth() / 8;
            int frameHeight = posImage.getHeight();
            Painter.drawRegion(posImage, lapAverage * frameWidth, 0, frameWidth, frameHeight, 0, 0, 0, 20);
            Painter.drawImage(pos8Image, frameWidth, frameHeight, 36);
        }

    }

    /**
     * Turns milliseconds into minutes:seconds:hundredths, each padded to two digits, e.g. 83456
     * gives 83 s, hence "01:23:45". Minutes above 99 simply print more digits.
     */
    public static String formatTime(long time) {
        StringBuffer buffer = new StringBuffer();
        long converted = time / 1000L;
        long minutes = converted / 60L;
        long seconds = converted % 60L;
        long mSecFromSec = time % 1000L / 10L;
        if (minutes < 10L) {
            buffer.append(0);
        }

        buffer.append(minutes);
        buffer.append(":");
        if (seconds < 10L) {
            buffer.append(0);
        }

        buffer.append(seconds);
        buffer.append(":");
        if (mSecFromSec < 10L) {
            buffer.append(0);
        }

        buffer.append(mSecFromSec);
        return buffer.toString();
    }

    static {
        Vector<String> v = new Vector<String>();
    }
}
