/*
 * Holds three UpgradeItems made from the given names, each linked back to this set.
 */
package dormerix.race;

final class UpgradeSet {

    UpgradeItem first;
    UpgradeItem second;
    UpgradeItem third;

    UpgradeSet(GarageScreen screen, String first, String second, String third) {
        this.first = new UpgradeItem(this, first, false, 0);
        this.second = new UpgradeItem(this, second, false, 0);
        this.third = new UpgradeItem(this, third, false, 0);
    }
}
