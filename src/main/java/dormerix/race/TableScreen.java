/*
 * Each row is a String array sized to the column count when the row opens, so the columns must be
 * set before addCell. drawWidgets draws the header, then the rows from firstRow that fit, each
 * cell placed by its column's width fraction and anchor. onUp and onDown move selectedRow and
 * shift firstRow so the cursor stays in view.
 */
package dormerix.race;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.b.Column;
import dormerix.graphics.Painter;
import dormerix.text.TextRenderer;

// Rows of cells under an optional header row; the player's row can be highlighted.
public class TableScreen extends BaseScreen {
	public Vector columns = new Vector();
	public Vector headers = new Vector();
	public boolean showHeader;
	// marks the rows that hold the player's name
	public boolean highlightPlayer;
	protected Vector rows = new Vector();
	protected int firstRow;
	protected int selectedRow;

	public TableScreen(int firstRow, boolean scrollable, int selectedRow) {
		this.firstRow = firstRow;
		this.scrollable = scrollable;
		this.selectedRow = selectedRow;
	}

	// Column 0 starts a new row.
	public void addCell(String text, int column) {
		// A cell for a later column with no row yet also opens one.
		if (column == 0 || rows.isEmpty()) {
			rows.addElement(new String[columns.size()]);
		}
		((String[]) rows.lastElement())[column] = text;
	}

	public void clearRows() {
		rows.removeAllElements();
	}

	// A scrollable table moves its cursor row.
	public boolean onUp() {
		return scrollable && moveCursor(-1);
	}

	public boolean onDown() {
		return scrollable && moveCursor(1);
	}

	private boolean moveCursor(int step) {
		// Clamps the cursor to the rows; with no rows, the upper bound -1 is lifted back to 0.
		selectedRow = Math.max(0, Math.min(rows.size() - 1, selectedRow + step));
		// These two steps keep the cursor within the window, e.g. with 5 visible rows a cursor at
		// 7 pushes firstRow up to 3.
		firstRow = Math.min(firstRow, selectedRow);
		firstRow = Math.max(firstRow, selectedRow - visibleRows() + 1);
		return true;
	}

	private int rowHeight() {
		return Game.font.getHeight() + LayoutConstants.lineSpacing;
	}

	private int visibleRows() {
		// The height from the menu's top to the screen's bottom, less half a header height, in
		// whole rows, minus one row when the header takes it.
		return (Game.screenHeight - LayoutConstants.menuY - LayoutConstants.headerHeight / 2) / rowHeight() - (showHeader ? 1 : 0);
	}

	protected void drawWidgets() {
		int rowHeight = rowHeight();
		int y = LayoutConstants.menuY;
		if (showHeader) {
			drawRow(headers, y);
			y += rowHeight;
		}
		for (int i = firstRow; i < rows.size() && i < firstRow + visibleRows(); i++) {
			String[] row = (String[]) rows.elementAt(i);
			Vector cells = new Vector();
			boolean player = false;
			for (int c = 0; c < row.length; c++) {
				cells.addElement(row[c]);
				// A row counts as the player's when any cell equals the player name.
				player |= highlightPlayer && PlayerNameScreen.playerName != null && PlayerNameScreen.playerName.equals(row[c]);
			}
			// A fill behind the row marks the player's row, or the cursor row of a scrollable
			// table.
			if (player || scrollable && i == selectedRow) {
				Painter.setColor(0x806020);
				Painter.fillRect(0, y, Game.screenWidth, rowHeight);
			}
			drawRow(cells, y);
			y += rowHeight;
		}
		super.drawWidgets();
	}

	private void drawRow(Vector cells, int y) {
		int left = 0;
		for (int c = 0; c < columns.size() && c < cells.size(); c++) {
			Column column = (Column) columns.elementAt(c);
			int width = (int) (column.width * Game.screenWidth);
			// A right anchor places text 2 px inside the column's right edge, a centre anchor at
			// its middle, and any other anchor 2 px from its left, e.g. a 0.4 column on a 240 px
			// screen is 96 px wide.
			int x = (column.anchor & Graphics.RIGHT) != 0 ? left + width - 2 : (column.anchor & Graphics.HCENTER) != 0 ? left + width / 2 : left + 2;
			// Only the anchor's horizontal bits are kept; text always hangs from y.
			TextRenderer.drawString((String) cells.elementAt(c), x, y, Graphics.TOP | (column.anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT)), 0);
			left += width;
		}
	}
}
