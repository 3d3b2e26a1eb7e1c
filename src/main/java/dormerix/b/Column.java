package dormerix.b;

// A column of a table: its share of the width and the anchor of its cells.
public class Column {
	/**
	 * Share of the table's width taken by this column.
	 */
	public float width;
	public int anchor;

	/**
	 * Both values are kept as given, and nothing here checks their range.
	 */
	public Column(float width, int anchor) {
		this.width = width;
		this.anchor = anchor;
	}
}
