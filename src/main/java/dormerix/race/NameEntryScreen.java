/*
 * Lets the player type a name of at most 7 characters on a 4 by 7 on-screen keyboard. Each key is
 * a button with id 1000 + row*7 + column, and the cursor fields track the highlighted key. Input
 * arrives in two ways: button events through handleEvent, and direction keys plus fire through
 * onLeft, onRight, onUp, onDown and onFire. The bottom-right key deletes a character, and the
 * first edit of any kind clears the preset name instead. paint draws the name below the keys with
 * a blinking cursor.
 */
package dormerix.race;

import dormerix.b.TextButton;
import dormerix.b.Widget;
import dormerix.text.TextRenderer;

public class NameEntryScreen extends BaseScreen
{
	private int maxLength;
	protected String name;
	private int cursorColumn;
	private int cursorRow;
	/**
	 * Stays true until the first key is used, so the first delete wipes the whole preset name
	 * rather than one character.
	 */
	private boolean firstInput;
	private long lastKeyTime;
	/**
	 * Shared by all instances because charGrid is static and is converted in place.
	 */
	private static boolean initialized = false;
	// On-screen keyboard; the last key ("#") deletes
	private static String charGrid[][] = {
		{
			"A", "B", "C", "D", "E", "F", "G"
		}, {
			"H", "I", "J", "K", "L", "M", "N"
		}, {
			"O", "P", "Q", "R", "S", "T", "U"
		}, {
			"V", "W", "X", "Y", "Z", " ", "#"
		}
	};

	public NameEntryScreen(String s)
	{
		maxLength = 7;
		cursorColumn = 0;
		cursorRow = 0;
		firstInput = true;
		lastKeyTime = 0L;
		name = s;
		// Runs only once per process, so the strings already converted in the shared grid are
		// never passed to convert a second time.
		if(!initialized)
		{
			initialized = true;
			for(int i = 0; i < 4; i++)
			{
				for(int j = 0; j < 7; j++)
					charGrid[i][j] = Game.font.convert(charGrid[i][j]);

			}

		}
		// Keys are spaced 34 pixels apart, starting 120 pixels left of centre plus half a key
		// width.
		int startX = (Game.screenWidth / 2 - 120) + SceneAssets.keyboardImage.getWidth() / 2;
		int rowHeight = (3 * SceneAssets.keyboardImage.getHeight()) / 2;
		// Starts five row-heights above the header, which leaves room for four key rows with one
		// spare row underneath for the name.
		int startY = (Game.screenHeight - LayoutConstants.headerHeight) - rowHeight * 5;
		// Key buttons use ids starting at 1000, row by row
		int id = 1000;
		for(int row = 0; row < 4; row++)
		{
			for(int col = 0; col < 7; col++)
			{
				TextButton button = new TextButton(34 * col + startX, startY + row * rowHeight, SceneAssets.keyboardImage, SceneAssets.keyboardAImage, SceneAssets.keyboardImage, id);
				button.setText(charGrid[row][col]);
				addWidget(button);
				id++;
			}

		}

		cursorColumn = 0;
		cursorRow = 0;
		clearSelection();
		// Key ids are worked out as in this example: row 2, column 3 gives id 1000+14+3 = 1017,
		// which is the "R" key.
		Widget control = findWidget(1000 + cursorRow * 7 + cursorColumn);
		if(control != null)
			control.setSelected(true);
	}

	public final void resetScroll()
	{
		scrollOffset = 0;
		scrollTarget = scrollRange;
	}

	public final void paint()
	{
		// The integer part of time decides the cursor character, so it switches between underscore
		// and space each time that part changes.
		int blink = (int)time % 2;
		String s = name + Game.font.convert(blink != 0 ? "_" : " ");
		int keyHeight = SceneAssets.keyboardImage.getHeight();
		int y = Game.screenHeight - LayoutConstants.headerHeight - keyHeight;
		TextRenderer.drawString(s, Game.screenWidth >> 1, y, 33, 0);
	}

	private void appendText(String s)
	{
		// Characters typed once the name is full are dropped without any signal.
		if(name.length() < maxLength)
			name += s;
	}

	public final boolean handleEvent(int i, boolean flag)
	{
		if(super.handleEvent(i, flag))
		{
			if(i >= 1000)
			{
				// A key event that arrives less than 400 after the last accepted key, as measured
				// by Game.getTime, is rejected.
				if(Game.getTime() - lastKeyTime < 400L)
					return false;
				int index = i - 1000;
				// For example, id 1027 gives index 27, which is column 6 and row 3, the delete
				// key.
				cursorColumn = index % 7;
				cursorRow = index / 7;
				if(cursorColumn == 6 && cursorRow == 3)
				{
					if(firstInput)
						name = "";
					else
					if(name.length() > 0)
						name = name.substring(0, name.length() - 1);
					lastKeyTime = Game.getTime();
				} else
				{
					appendText(charGrid[cursorRow][cursorColumn]);
					lastKeyTime = Game.getTime();
				}
				// The highlight moves to the pressed key, so the direction keys carry on from
				// there.
				clearSelection();
				Widget control = findWidget(i);
				if(control != null)
					control.setSelected(true);
				firstInput = false;
			}
			return true;
		} else
		{
			return false;
		}
	}

	public final boolean onLeft()
	{
		cursorColumn--;
		// Moving past either edge wraps to the other side, and onRight, onUp and onDown wrap the
		// same way.
		if(cursorColumn < 0)
			cursorColumn = 6;
		clearSelection();
		Widget control = findWidget(1000 + cursorRow * 7 + cursorColumn);
		if(control != null)
			control.setSelected(true);
		return true;
	}

	public final boolean onRight()
	{
		cursorColumn++;
		if(cursorColumn > 6)
			cursorColumn = 0;
		clearSelection();
		Widget control = findWidget(1000 + cursorRow * 7 + cursorColumn);
		if(control != null)
			control.setSelected(true);
		return true;
	}

	public final boolean onUp()
	{
		cursorRow--;
		if(cursorRow < 0)
			cursorRow = 3;
		clearSelection();
		Widget control = findWidget(1000 + cursorRow * 7 + cursorColumn);
		if(control != null)
			control.setSelected(true);
		return true;
	}

	public final boolean onDown()
	{
		cursorRow++;
		if(cursorRow > 3)
			cursorRow = 0;
		clearSelection();
		Widget control = findWidget(1000 + cursorRow * 7 + cursorColumn);
		if(control != null)
			control.setSelected(true);
		return true;
	}

	public final boolean hasScrollbar()
	{
		return false;
	}

	public final boolean onFire()
	{
		// Works like a key button press but has no 400 debounce and does not update lastKeyTime.
		if(cursorColumn == 6 && cursorRow == 3)
		{
			if(firstInput)
				name = "";
			else
			if(name.length() > 0)
				name = name.substring(0, name.length() - 1);
		} else
		{
			appendText(charGrid[cursorRow][cursorColumn]);
		}
		firstInput = false;
		return true;
	}
}
