package dormerix.race;

public final class CellGrid {
  public Cell[][] cells;

  public CellGrid(Cell[][] cells) {
    this.cells = cells;
  }
}
