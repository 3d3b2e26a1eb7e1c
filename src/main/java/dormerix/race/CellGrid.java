/*
 * Holds a two-dimensional Checkpoint array, kept as the reference passed in.
 */
package dormerix.race;

public final class CellGrid {
  public Checkpoint[][] cells;

  public CellGrid(Checkpoint[][] cells) {
    this.cells = cells;
  }
}
