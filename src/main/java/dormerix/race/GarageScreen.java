/*
 * Drives the garage screen, where the player picks one of three stat tabs, picks one of three
 * upgrade items in that tab, and may try to buy the chosen item. The constructor reads item labels
 * from the text table and item prices from the first track grid, then loads images. The first
 * paint lays out the stat bars, arrows, step buttons, tabs and upgrade buttons, because their
 * positions come from the painted layout. Key and widget events move selectedTab and
 * selectedButton through clamped id ranges, and update polls the chosen upgrade button for a
 * purchase. Every paint refreshes cash, bought flags, button captions and stat bars from
 * GameProgress.
 */
package dormerix.race;

import dormerix.text.TextRenderer;
import dormerix.b.ArrowButton;
import dormerix.b.Screen;
import dormerix.b.ScrollButton;
import dormerix.b.TabButton;
import dormerix.b.UpgradeButton;
import dormerix.b.Widget;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;

public final class GarageScreen extends BaseScreen {

    /**
     * Widget ids double as event commands in handleEvent. Tabs 104–106 and upgrade buttons 107–109
     * must stay contiguous, because selectTab, selectUpgrade and updateSelection walk them as
     * numeric ranges.
     */
    private static final int ID_ARROW_LEFT = 100;
    private static final int ID_ARROW_RIGHT = 101;
    private static final int ID_STEP_DECREMENT = 102;
    private static final int ID_STEP_INCREMENT = 103;
    private static final int ID_TAB_SPEED = 104;
    private static final int ID_TAB_ACCEL = 105;
    private static final int ID_TAB_HANDLING = 106;
    private static final int ID_UPGRADE1 = 107;
    private static final int ID_UPGRADE2 = 108;
    private static final int ID_UPGRADE3 = 109;

    /**
     * Clamping bounds for selectTab and selectUpgrade; updateSelection iterates from FIRST_TAB_ID
     * through LAST_UPGRADE_BUTTON_ID, covering both groups in one pass.
     */
    private static final int FIRST_TAB_ID = ID_TAB_SPEED;
    private static final int LAST_TAB_ID = ID_TAB_HANDLING;
    private static final int FIRST_UPGRADE_BUTTON_ID = ID_UPGRADE1;
    private static final int LAST_UPGRADE_BUTTON_ID = ID_UPGRADE3;

    /**
     * Copied from Game once per screen instance, so a later change to Game's size does not move
     * this screen's layout; with a 320-pixel height, SPACING_Y is 16.
     */
    private int SCREEN_WIDTH = Game.screenWidth;
    private int SCREEN_HEIGHT = Game.screenHeight;

    private int SPACING_X = SCREEN_WIDTH / 20;
    private int SPACING_Y = SCREEN_HEIGHT / 20;

    /**
     * Recomputed below the handling bar on every paint; the first paint then moves it below the
     * tabs to derive carInfoEndY, from which the upgrade buttons are placed.
     */
    private int carInfoStartY;
    /**
     * Car number used in the image path, one above the win count, so with zero wins the screen
     * loads /car_1.png.
     */
    private int index;
    /**
     * Holds a tab id (104–106), not a zero-based index; subtract ID_TAB_SPEED to index sets.
     */
    private int selectedTab;
    /**
     * Holds an upgrade button id (107–109).
     */
    private int selectedButton;
    /**
     * Overwritten with GameProgress.money by each updateInfo call before it is drawn.
     */
    private int money = 1000;
    private int carInfoEndY;

    private UiImage carImage;
    private UiImage statBar;
    private UiImage statFill;
    private UiImage statFill2;
    private UiImage tabAccel;
    private UiImage tabAccel_s;
    private UiImage tabSpeed;
    private UiImage tabSpeed_s;
    private UiImage tabHandling;
    private UiImage tabHandling_s;
    private UiImage buttonSelected;
    private UiImage buttonGrey;
    private UiImage upgradeBoughtIcon;
    private UiImage cashIcon;

    private ArrowButton rightArrow;
    private ArrowButton leftArrow;
    private ScrollButton stepDecrement;
    private ScrollButton stepIncrement;
    private TabButton speedTab;
    private TabButton accelTab;
    private TabButton handlingTab;
    private UpgradeButton ub1;
    private UpgradeButton ub2;
    private UpgradeButton ub3;

    /**
     * These flags guard one-time widget creation inside paint, since the layout that positions
     * each group is only known while painting; update skips its polling until
     * createdUpgradeButtons is set.
     */
    private boolean createdArrows = false;
    private boolean createdButtons = false;
    private boolean createdTabs = false;
    private boolean createdUpgradeButtons = false;

    /**
     * Created by the first paint; updateBars leaves them alone until all three exist.
     */
    private StatBar speedBar;
    private StatBar accelBar;
    private StatBar handlingBar;
    private UpgradeSet topSpeed;
    private UpgradeSet acceleration;
    private UpgradeSet handling;
    // indexed by tab id minus ID_TAB_SPEED
    private UpgradeSet[] sets;

    public GarageScreen() {
        index = GameProgress.wins + 1;

        // Initial selection matches the tab and button that the first paint marks as selected.
        selectedTab = ID_TAB_SPEED;
        selectedButton = ID_UPGRADE1;
        active = false;

        this.topSpeed = new UpgradeSet(this, Game.texts.get(OptionsScreen.languageIndex, "SPEED_1"),
                Game.texts.get(OptionsScreen.languageIndex, "SPEED_2"),
                Game.texts.get(OptionsScreen.languageIndex, "SPEED_3"));
        // Index matches tab id minus ID_TAB_SPEED: 0 speed, 1 acceleration, 2 handling; the same
        // order is used for the cost grid rows and the checkpoint bonus array.
        this.sets = new UpgradeSet[4];
        this.sets[0] = this.topSpeed;
        this.acceleration = new UpgradeSet(this, Game.texts.get(OptionsScreen.languageIndex, "ACC_1"),
                Game.texts.get(OptionsScreen.languageIndex, "ACC_2"),
                Game.texts.get(OptionsScreen.languageIndex, "ACC_3"));
        this.sets[1] = this.acceleration;

        this.handling = new UpgradeSet(this, Game.texts.get(OptionsScreen.languageIndex, "HAND_1"),
                Game.texts.get(OptionsScreen.languageIndex, "HAND_2"),
                Game.texts.get(OptionsScreen.languageIndex, "HAND_3"));
        this.sets[2] = this.handling;

        setSoftKeys(null, null, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage);
        // Textures must be loaded before updateInfo below, which reads cashIcon's size.
        loadTextures();

        // Prices come from the first track grid whatever the player's progress: cells[set][item]
        // gives the cost shown after each label, e.g. cells[1][2] prices the third acceleration
        // item.
        CellGrid g = GameProgress.tracks[0];

        this.topSpeed.first.level = g.cells[0][0].cost;
        this.topSpeed.second.level = g.cells[0][1].cost;
        this.topSpeed.third.level = g.cells[0][2].cost;

        this.acceleration.first.level = g.cells[1][0].cost;
        this.acceleration.second.level = g.cells[1][1].cost;
        this.acceleration.third.level = g.cells[1][2].cost;

        this.handling.first.level = g.cells[2][0].cost;
        this.handling.second.level = g.cells[2][1].cost;
        this.handling.third.level = g.cells[2][2].cost;

        // Runs before any widget exists, so here it only loads the car image and draws the cash;
        // button captions and bars are left untouched.
        updateInfo();
    }


    /**
     * Adds the delta to the inherited scrollOffset; no clamping happens here.
     */
    public void scrollBy(float deltaY) {
        scrollOffset += deltaY;
    }


    /**
     * Lays the screen out top to bottom: car image, cash icon, then three labelled stat rows, each
     * one bar height plus a third of SPACING_X below the last. Widgets are created on the first
     * call only, in this order, because the tab block rewrites carInfoStartY and sets carInfoEndY,
     * which the upgrade-button block reads.
     */
    public void paint() {
        Painter.drawImage(this.carImage, SCREEN_WIDTH / 2 - carImage.getWidth() / 2, SPACING_Y / 4, 0);
        Painter.drawImage(this.cashIcon, 1, 1, 0);
        // The first stat row starts six spacing units down, e.g. 96 pixels on a 320-pixel-high
        // screen; the bar is then raised by half its height relative to the label.
        int y = SPACING_Y * 6;
        TextRenderer.drawString(Game.texts.get(OptionsScreen.languageIndex, "TID_MAX_SPEED"),
                1, y, 6, 0);
        y -= statBar.getHeight() / 2;
        int spdbarY = y;

        if (this.speedBar == null) {
            speedBar = new StatBar(SCREEN_WIDTH / 2, spdbarY, this.statBar,
                    this.statFill, this.statFill2);
        }

        speedBar.draw();
        y += statBar.getHeight() + SPACING_X / 3;
        TextRenderer.drawString(Game.texts.get(OptionsScreen.languageIndex, "TID_ACCELERATION"),
                1, y, 4, 0);

        if (this.accelBar == null) {
            accelBar = new StatBar(SCREEN_WIDTH / 2, y, this.statBar, this.statFill,
                    this.statFill2);
        }

        accelBar.draw();
        y += statBar.getHeight() + SPACING_X / 3;
        TextRenderer.drawString(Game.texts.get(OptionsScreen.languageIndex, "TID_HANDLING"),
                1, y, 4, 0);

        if (this.handlingBar == null) {
            handlingBar = new StatBar(SCREEN_WIDTH / 2, y, this.statBar,
                    this.statFill, this.statFill2);
        }

        handlingBar.draw();
        // Recomputed on every paint, but only the first paint's tab block uses it and then
        // replaces it.
        carInfoStartY = y + statBar.getHeight() + SPACING_Y / 3;

        if (!createdArrows) {
            int arrowY = carInfoStartY;
            // The right arrow sits flush with the right edge; both arrows share the row just below
            // the stat bars.
            int arrowX = SCREEN_WIDTH - SceneAssets.scrollRightImage.getWidth();
            rightArrow = new ArrowButton(arrowX, arrowY, SceneAssets.scrollRightImage, SceneAssets.scrollRightWhiteImage, ID_ARROW_RIGHT);
            rightArrow.setListener(this);
            rightArrow.setAnimationPhase(0.0F);
            addWidget(rightArrow);
            leftArrow = new ArrowButton(0, arrowY, SceneAssets.scrollLeftImage, SceneAssets.scrollLeftWhiteImage, ID_ARROW_LEFT);
            leftArrow.setListener(this);
            leftArrow.setAnimationPhase(0.0F);
            addWidget(leftArrow);
            createdArrows = true;
        }

        if (!createdTabs) {
            // The tabs form a centred row of three: the middle slot starts at the centre minus
            // half a tab width, and the first slot one tab width further left. Each later slot
            // steps one width plus SPACING_X/20, and the accel icon's size stands for all three.
            int tabY = carInfoStartY + tabAccel.getHeight() / 4;
            int tabX = (SCREEN_WIDTH / 2) - tabAccel.getWidth() / 2;
            tabX -= tabAccel.getWidth();
            speedTab = new TabButton(tabX, tabY, tabSpeed, tabSpeed_s, tabSpeed, ID_TAB_SPEED);
            speedTab.setListener(this);
            speedTab.setHighlighted(true);
            speedTab.setSelected(true);
            // Kept in step with the speed tab marked selected just above.
            selectedTab = ID_TAB_SPEED;
            addWidget(speedTab);
            tabX += (tabAccel.getWidth() + (SPACING_X / 20));
            accelTab = new TabButton(tabX, tabY, tabAccel, tabAccel_s, tabAccel, ID_TAB_ACCEL);
            accelTab.setListener(this);
            addWidget(accelTab);
            tabX += (tabAccel.getWidth() + (SPACING_X / 20));
            handlingTab = new TabButton(tabX, tabY, tabHandling, tabHandling_s, tabHandling, ID_TAB_HANDLING);
            handlingTab.setListener(this);
            addWidget(handlingTab);
            createdTabs = true;
            // Moves the info area below the tabs, using the arrow image height as the tab row
            // height; carInfoEndY then adds half the step image height.
            carInfoStartY = tabY + SceneAssets.scrollLeftImage.getHeight();
            carInfoEndY = carInfoStartY + SceneAssets.setUpImage.getHeight() / 2;
        }

        if (!createdButtons) {
            // Step buttons sit near the bottom, two back-button heights up plus one spacing unit;
            // the decrement starts one image width left of centre and the increment follows it.
            int stepY = SCREEN_HEIGHT - (SceneAssets.sbBackImage.getHeight() << 1) + SPACING_Y;
            int stepX = SCREEN_WIDTH / 2 - SceneAssets.setDownImage.getWidth();
            stepDecrement = new ScrollButton(stepX, stepY, SceneAssets.setUpImage, SceneAssets.setUpImage, ID_STEP_DECREMENT, 0);
            stepDecrement.setListener(this);
            stepDecrement.setAnimationPhase(-1.0F);
            addWidget(stepDecrement);
            stepY = SCREEN_HEIGHT - (SceneAssets.sbBackImage.getHeight() << 1) + SPACING_Y;
            stepX += SceneAssets.setUpImage.getWidth();
            stepIncrement = new ScrollButton(stepX, stepY, SceneAssets.setDownImage, SceneAssets.setDownImage, ID_STEP_INCREMENT, 0);
            stepIncrement.setListener(this);
            stepIncrement.setAnimationPhase(0.5F);
            addWidget(stepIncrement);
            createdButtons = true;
        }

        if (!createdUpgradeButtons) {
            // Upgrade buttons stack downward from just under carInfoEndY, one selected-image
            // height apart, captioned from the currently selected set; the updateInfo call at the
            // end of this paint appends prices.
            int buttonY = carInfoEndY - SceneAssets.setUpImage.getHeight() / 2 + (SPACING_Y / 2);
            int buttonX = SCREEN_WIDTH / 2 - this.buttonGrey.getWidth() / 2;
            ub1 = new UpgradeButton(buttonX, buttonY, buttonGrey, buttonSelected,
                    buttonGrey, this.upgradeBoughtIcon, ID_UPGRADE1);
            ub1.setListener(this);
            ub1.setText(this.sets[selectedTab - ID_TAB_SPEED].first.label);
            ub1.setSelected(true);
            addWidget(ub1);
            buttonY += buttonSelected.getHeight();
            ub2 = new UpgradeButton(buttonX, buttonY, buttonGrey, buttonSelected,
                    buttonGrey, this.upgradeBoughtIcon, ID_UPGRADE2);
            ub2.setListener(this);
            ub2.setText(this.sets[selectedTab - ID_TAB_SPEED].second.label);
            addWidget(ub2);
            buttonY += buttonSelected.getHeight();
            ub3 = new UpgradeButton(buttonX, buttonY, buttonGrey, buttonSelected,
                    buttonGrey, this.upgradeBoughtIcon, ID_UPGRADE3);
            ub3.setListener(this);
            ub3.setText(this.sets[selectedTab - ID_TAB_SPEED].third.label);
            addWidget(ub3);
            createdUpgradeButtons = true;
        }

        // Runs on every paint, so the car image is reloaded and the cash line redrawn each time.
        updateInfo();
    }

    public void update(float seconds) {
        // the widgets are made by the first paint
        if (!createdUpgradeButtons) return;
        // This switch only writes log entries; it changes no selection.
        switch (this.selectedTab) {
            case ID_TAB_SPEED:
                if (accelTab.wasClicked()) {
                    Log.write(16, "Speed Button");
                }
                break;
            case ID_TAB_ACCEL:
                if (speedTab.wasClicked()) {
                    Log.write(16, "Accel Button");
                }
                break;
            case ID_TAB_HANDLING:
                if (handlingTab.wasClicked()) {
                    Log.write(16, "Handling Button");
                }
                break;
        }

        // Only the button matching selectedButton is polled. A click on an item not yet bought
        // starts a purchase attempt for the selected set; a click on a bought item does nothing.
        switch (this.selectedButton) {
            case ID_UPGRADE1:
                if (ub1.wasClicked()) {
                    if (!this.sets[selectedTab - ID_TAB_SPEED].first.bought) {
                        showPurchaseMessage();
                    }
                }
                break;
            case ID_UPGRADE2:
                if (ub2.wasClicked()) {
                    if (!this.sets[selectedTab - ID_TAB_SPEED].second.bought) {
                        showPurchaseMessage();
                    }
                }
                break;
            case ID_UPGRADE3:
                if (ub3.wasClicked()) {
                    if (!this.sets[selectedTab - ID_TAB_SPEED].third.bought) {
                        showPurchaseMessage();
                    }
                }
                break;
        }
        super.update(seconds);
    }

    /**
     * Back leads to the event selection screen; returning true marks the cancel as handled.
     */
    public boolean onCancel() {
        Screen.show(new EventSelectScreen());
        return true;
    }

    /**
     * The counter may step outside 104–106 here; selectTab clamps it and writes the clamped value
     * back, e.g. 104 minus one gives 103, which is restored to 104.
     */
    public boolean selectPrevTab() {
        selectedTab--;
        selectTab(selectedTab);
        return true;
    }

    public boolean selectNextTab() {
        selectedTab++;
        selectTab(selectedTab);
        return true;
    }

    public boolean selectPrevUpgrade() {
        selectedButton--;
        selectUpgrade(selectedButton);
        return true;
    }

    /**
     * Reports false, unlike the other three, though handleEvent ignores these results either way.
     */
    public boolean selectNextUpgrade() {
        selectedButton++;
        selectUpgrade(selectedButton);
        return false;
    }

    /**
     * Arrow and step keys only press the matching widget; the selection itself changes in
     * handleEvent on a release event carrying that widget's id. Returns false before the first
     * paint, when the widgets do not exist yet.
     */
    public boolean onLeft() {
        Widget b = findWidget(ID_ARROW_LEFT);
        if (b != null) {
            b.setPressed(true);
            return true;
        }
        return false;
    }

    public boolean onRight() {
        Widget b = findWidget(ID_ARROW_RIGHT);
        if (b != null) {
            b.setPressed(true);
            return true;
        }
        return false;
    }

    /**
     * Up maps to the decrement step button, which moves to the previous upgrade item.
     */
    public boolean onUp() {
        Widget b = findWidget(ID_STEP_DECREMENT);
        if (b != null) {
            b.setPressed(true);
            return true;
        }
        return false;
    }

    public boolean onDown() {
        Widget b = findWidget(ID_STEP_INCREMENT);
        if (b != null) {
            b.setPressed(true);
            return true;
        }
        return false;
    }

    /**
     * The base screen handles the event first. Only release events (pressed false) are handled
     * here, and they first clear touch and key state. Left/right arrows change the tab,
     * decrement/increment change the upgrade item, and any other command returns false.
     */
    public boolean handleEvent(int command, boolean pressed) {
        if (super.handleEvent(command, pressed)) {
            return true;
        }
        if (!pressed) {
            resetTouch();
            resetKeys();
            if (command == ID_ARROW_LEFT) {
                selectPrevTab();
                return true;
            } else if (command == ID_ARROW_RIGHT) {
                selectNextTab();
                return true;
            } else if (command == ID_STEP_DECREMENT) {
                selectPrevUpgrade();
                return true;
            } else if (command == ID_STEP_INCREMENT) {
                selectNextUpgrade();
                return true;
            }
        }
        return false;
    }

    /**
     * Refreshes what depends on GameProgress: loads the car image, redraws the cash line, marks
     * the item at the current checkpoint as bought, recaptions the three buttons with label and
     * price, then updates the bars. The button part is skipped until the first paint has created
     * all three buttons.
     */
    private void updateInfo() {
        // A failed image load is logged and the previous carImage is kept, which is null on the
        // first call.
        try {
            carImage = ImageLoader.loadImage("/car_" + this.index + ".png");
        } catch (Exception e) {
            Log.write(4, "GarageScreen2.updateScreenInfo Exception: "
                    + e.getMessage());
        }

        // fillRect first paints over a 10-pixel-high strip right of the icon, so the new amount is
        // not drawn over the old one.
        int textY = this.cashIcon.getHeight() / 2 - SPACING_Y / 3;
        Painter.fillRect(this.cashIcon.getWidth() + 2, textY + 1, SCREEN_WIDTH / 2, 10);
        money = GameProgress.money;
        TextRenderer.drawString(Game.font.convert("$") + Game.font.convert(Integer.toString(money)),
                this.cashIcon.getWidth() + 1, textY, 0, 0);

        if (ub1 != null && ub2 != null && ub3 != null) {
            int checkpointIndex;
            // The checkpoint index for the current wins and set picks which item to mark bought:
            // 0, 1 or 2 maps to first, second or third, and any other value marks nothing. This
            // method only ever sets flags, never clears them.
            switch (checkpointIndex = GameProgress.getCheckpointIndex(GameProgress.wins, selectedTab - ID_TAB_SPEED)) {
                case 0:
                    this.sets[selectedTab - ID_TAB_SPEED].first.bought = true;
                    break;
                case 1:
                    this.sets[selectedTab - ID_TAB_SPEED].second.bought = true;
                    break;
                case 2:
                    this.sets[selectedTab - ID_TAB_SPEED].third.bought = true;
                    break;
                default:
                    break;
            }

            // Each caption is the label plus levelText, e.g. a price of 250 appends the converted
            // text " (250$)".
            ub1.setText(this.sets[selectedTab - ID_TAB_SPEED].first.label + this.sets[selectedTab - ID_TAB_SPEED].first.levelText());
            ub2.setText(this.sets[selectedTab - ID_TAB_SPEED].second.label + this.sets[selectedTab - ID_TAB_SPEED].second.levelText());
            ub3.setText(this.sets[selectedTab - ID_TAB_SPEED].third.label + this.sets[selectedTab - ID_TAB_SPEED].third.levelText());
            ub1.setBought(this.sets[selectedTab - ID_TAB_SPEED].first.bought);
            ub2.setBought(this.sets[selectedTab - ID_TAB_SPEED].second.bought);
            ub3.setBought(this.sets[selectedTab - ID_TAB_SPEED].third.bought);
        }

        updateBars();
    }

    /**
     * All images load in one try block, so the first failure skips it and every field after it
     * stays null; the error is logged and its stack trace printed.
     */
    private void loadTextures() {
        try {
            this.statBar = ImageLoader.loadImage("/g_stat.png");
            this.statFill = ImageLoader.loadImage("/g_stat_fill.png");
            this.statFill2 = ImageLoader.loadImage("/g_stat_fill2.png");
            this.tabAccel = ImageLoader.loadImage("/g_ico_accel.png");
            this.tabAccel_s = ImageLoader.loadImage("/g_ico_accel_s.png");
            this.tabSpeed = ImageLoader.loadImage("/g_ico_speed.png");
            this.tabSpeed_s = ImageLoader.loadImage("/g_ico_speed_s.png");
            this.tabHandling = ImageLoader.loadImage("/g_ico_handling.png");
            this.tabHandling_s = ImageLoader.loadImage("/g_ico_handling_s.png");
            this.buttonSelected = ImageLoader.loadImage("/button_s.png");
            this.buttonGrey = ImageLoader.loadImage("/button_grey.png");
            this.upgradeBoughtIcon = ImageLoader.loadImage("/g_up_bought.png");
            this.cashIcon = ImageLoader.loadImage("/ico_cash.png");
        } catch (Exception e) {
            Log.write(4, "GarageScreen2.initTextures Exception: "
                    + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Clamps into 104–106, stores the result, and marks that tab pressed, selected and
     * highlighted; updateSelection then clears the others.
     */
    private void selectTab(int tabId) {
        if (tabId <= FIRST_TAB_ID) {
            tabId = FIRST_TAB_ID;
        } else if (tabId >= LAST_TAB_ID) {
            tabId = LAST_TAB_ID;
        }
        selectedTab = tabId;
        Widget as = findWidget(selectedTab);
        if (as != null) {
            ((TabButton) as).setPressed(true);
            ((TabButton) as).setSelected(true);
            ((TabButton) as).setHighlighted(true);
        }
        updateSelection();
    }

    /**
     * Same clamp and marking as selectTab, over the upgrade button ids 107–109.
     */
    private void selectUpgrade(int tabId) {
        if (tabId <= FIRST_UPGRADE_BUTTON_ID) {
            tabId = FIRST_UPGRADE_BUTTON_ID;
        } else if (tabId >= LAST_UPGRADE_BUTTON_ID) {
            tabId = LAST_UPGRADE_BUTTON_ID;
        }
        selectedButton = tabId;
        Widget as = findWidget(selectedButton);
        if (as != null) {
            ((TabButton) as).setPressed(true);
            ((TabButton) as).setSelected(true);
            ((TabButton) as).setHighlighted(true);
        }
        updateSelection();
    }

    /**
     * One pass over ids 104 to 109 resets pressed, selected and highlighted on every widget that
     * is neither the chosen tab nor the chosen upgrade button, so only the chosen pair stays
     * marked.
     */
    private void updateSelection() {
        for (int tabId = FIRST_TAB_ID; tabId <= LAST_UPGRADE_BUTTON_ID; tabId++) {
            if (tabId != selectedTab && tabId != selectedButton) {
                Widget as = findWidget(tabId);
                if (as != null) {
                    ((TabButton) as).setPressed(false);
                    ((TabButton) as).setSelected(false);
                    ((TabButton) as).setHighlighted(false);
                }
            }
        }
    }

    /**
     * Sets each bar's value from the current car's stats. For the selected tab it also sets a
     * target that adds the next checkpoint's bonus for that set; with no next checkpoint the bonus
     * is 0, so the target equals the value.
     */
    private void updateBars() {
        float carHandling;
        float carAccel;
        float carSpeed;

        // The checkpoint lookup takes the set index, so the previewed bonus belongs to the next
        // step of the selected set.
        GridPosition car = GameProgress.getCar(GameProgress.wins);
        Checkpoint checkpoint = GameProgress.getNextCheckpoint(GameProgress.wins, this.selectedTab - ID_TAB_SPEED);
        carHandling = checkpoint == null ? 0 : checkpoint.bonus[2];
        carAccel = checkpoint == null ? 0 : checkpoint.bonus[1];
        carSpeed = checkpoint == null ? 0 : checkpoint.bonus[0];

        if (speedBar != null && accelBar != null && handlingBar != null) {
            // Stats are rescaled to bar units and floored: speed minus 0.3, times 250; accel and
            // handling minus 0.4, times 200. For example, a speed of 0.5 gives about 50 and an
            // accel of 0.6 about 40.
            int valSpeed = (int) Math.floor((car.speed - 0.3f) * 250);
            speedBar.setValue(valSpeed);
            int valAccel = (int) Math.floor((car.accel - 0.4f) * 200);
            accelBar.setValue(valAccel);
            int valHand = (int) Math.floor((car.handling - 0.4f) * 200);
            handlingBar.setValue(valHand);

            // Only the selected set's bar is shown while that set's third item is unbought. Once
            // the third item is bought, that bar is hidden and the other two keep whatever
            // visibility they had.
            switch (selectedTab) {
                case ID_TAB_SPEED:
                    if (!this.topSpeed.third.bought) {
                        speedBar.setVisible(true);
                        speedBar.setTarget((int) Math.floor((car.speed - 0.3f + carSpeed) * 250));
                        accelBar.setVisible(false);
                        handlingBar.setVisible(false);
                    } else {
                        speedBar.setVisible(false);
                    }
                    break;
                case ID_TAB_ACCEL:
                    if (!this.acceleration.third.bought) {
                        accelBar.setVisible(true);
                        accelBar.setTarget((int) Math.floor((car.accel - 0.4f + carAccel) * 200));
                        speedBar.setVisible(false);
                        handlingBar.setVisible(false);
                    } else {
                        accelBar.setVisible(false);
                    }
                    break;
                case ID_TAB_HANDLING:
                    if (!this.handling.third.bought) {
                        handlingBar.setVisible(true);
                        handlingBar.setTarget((int) Math.floor((car.handling - 0.4f + carHandling) * 200));
                        speedBar.setVisible(false);
                        accelBar.setVisible(false);
                    } else {
                        handlingBar.setVisible(false);
                    }
                    break;
            }
        }
    }

    /**
     * Asks GameProgress to buy the next upgrade of the selected set for the current wins, shows a
     * dialog for the outcome, then refreshes the bars. Any result other than -2 or -1 is treated
     * as a purchase.
     */
    private void showPurchaseMessage() {
        int result = GameProgress.buyUpgrade(GameProgress.wins,
                selectedTab - ID_TAB_SPEED, false);

        // -2: not enough money, -1: nothing left to upgrade
        if (result == -2) {
            Screen.show(new MessageDialogScreen(
                    Game.texts.get(OptionsScreen.languageIndex, "ID_GARAGE_SCREEN_HEADER"),
                    Game.texts.get(OptionsScreen.languageIndex, "ID_UPGRADE_NO_ENOUGH_MONEY"),
                    this));
        } else if (result == -1) {
            Screen.show(new MessageDialogScreen(
                    Game.texts.get(OptionsScreen.languageIndex, "ID_GARAGE_SCREEN_HEADER"),
                    Game.texts.get(OptionsScreen.languageIndex, "ID_UPGRADE_NO_MORE_UPGRADES"),
                    this));
        } else {
            Screen.show(new MessageDialogScreen(
                    Game.texts.get(OptionsScreen.languageIndex, "ID_GARAGE_SCREEN_HEADER"),
                    Game.texts.get(OptionsScreen.languageIndex, "ID_UPGRADE_BOUGHT_NITRO"),
                    this));
        }
        updateBars();
    }
}
