package dormerix.race;

final class UpgradeItem {

    String label;
    boolean bought;
    int level;

    // always starts unbought at price 0; the garage screen fills in the price afterwards
    UpgradeItem(UpgradeSet set, String label, boolean bought, int level) {
        this.label = label;
        this.bought = false;
        this.level = 0;
    }

    /**
     * Price text for a button, for example level 250 gives " (250$)" in the game font.
     */
    final String levelText() {
        return Game.font.convert(" (" + Integer.toString(this.level) + "$)");
    }
}
