/*
 * Keeps nine achievement flags and an 18 by 3 grid of counters in static state that every instance
 * shares, and shows one achievement per page with wrap-around paging. incrementCounter bumps
 * counters. checkAchievements tests column 0 of the grid in three interleaved row groups and calls
 * unlockAchievement, which also appends localized texts to two static lists. loadAchievements and
 * saveAchievements use the same fixed field order in the "Achievements" record, so the two must
 * change together. The screen instance holds wrapped description lines and an icon, which
 * refreshPage rebuilds whenever selectedIndex changes.
 */
package dormerix.race;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import dormerix.text.TextRenderer;
import dormerix.b.ArrowButton;
import dormerix.b.Widget;
import dormerix.b.Screen;
import dormerix.b.TitleLabel;
import dormerix.graphics.Painter;
import dormerix.graphics.UiImage;
import dormerix.system.Storage;

public final class AchievementsScreen extends BaseScreen
{
	/**
	 * Indexed by achievement number 0 to 8, the same range the pager cycles through and the save
	 * format writes.
	 */
	private static boolean[] unlockedAchievements = new boolean[ 9 ];
	/**
	 * Rows are slots 0 to 17. checkAchievements reads only column 0, in three groups: rows 0, 3, 6
	 * and so on; rows 1, 4, 7 and so on; rows 2, 5, 8 and so on.
	 */
	private static int[][] achievementCounters = new int[ 18 ][ 3 ];

	/**
	 * Persisted after the counters; resetAchievements clears only totalUnlocked.
	 */
	private static int totalUnlocked = 0;
	private static int totalPlays = 0;
	private static int totalWins = 0;

	/**
	 * Static, so a newly built screen opens on the page last viewed; prevPage and nextPage keep it
	 * in 0 to 8.
	 */
	private static int selectedIndex = 0;

	private UiImage headerIcon;

	/**
	 * Wrapped lines of the selected achievement's full text, rebuilt by refreshPage and read by
	 * drawDescription.
	 */
	private Vector descriptionLines;

	private static Vector fullTexts = new Vector();
	private static Vector headerTexts = new Vector();

	/**
	 * An achievement column outside 0 to 2 is silently ignored, but slot is not checked, so it
	 * must be 0 to 17 or the array access throws.
	 */
	public static void incrementCounter( int slot, int achievement )
	{
		if ( achievement >= 0 && achievement <= 2 )
		{
			++achievementCounters[ slot ][ achievement ];
		}
	}

	/**
	 * A group passes only when every row in it has a nonzero column 0; for the first group that
	 * means rows 0, 3, 6, 9, 12 and 15, and the first zero ends the loop early. Achievement 0 also
	 * needs GameProgress entries 0, 1 and 2, and achievement 3 needs isFirstGroupDone as well as
	 * isComplete, so 2 is always attempted in any call that attempts 3.
	 */
	public static void checkAchievements()
	{
		boolean raceFinished = true;

		for ( int i = 0; i < 18; i += 3 )
		{
			if ( achievementCounters[ i ][ 0 ] == 0 )
			{
				raceFinished = false;

				break;
			}
		}

		if ( raceFinished == true )
		{
			unlockAchievement( 1 );
		}

		boolean raceDominated = true;

		for ( int i = 1; i < 18; i += 3 )
		{
			if ( achievementCounters[ i ][ 0 ] == 0 )
			{
				raceDominated = false;

				break;
			}
		}

		if ( raceDominated == true )
		{
			unlockAchievement( 8 );
		}

		boolean raceConquered = true;

		for ( int i = 2; i < 18; i += 3 )
		{
			if ( achievementCounters[ i ][ 0 ] == 0 )
			{
				raceConquered = false;

				break;
			}
		}

		if ( raceConquered == true &&
		     GameProgress.isUnlocked( 0 ) &&
		     GameProgress.isUnlocked( 1 ) &&
		     GameProgress.isUnlocked( 2 ))
		{
			unlockAchievement( 0 );
		}

		if ( GameProgress.isComplete() )
		{
			unlockAchievement( 2 );
		}

		if ( GameProgress.isFirstGroupDone() && GameProgress.isComplete() )
		{
			unlockAchievement( 3 );
		}
	}

	/**
	 * The page is built before the arrows are added, so paint has lines and an icon from the
	 * start. Both arrows share one y, centred on the footer band; for example a 320-high screen
	 * with a 20-high arrow gives 320 - 64 - 57 - 10 = 189.
	 */
	public AchievementsScreen()
	{
		setSoftKeys( null, null, SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage );

		addTitle( new TitleLabel( Game.texts.get( OptionsScreen.languageIndex, "WORLD_CUP_ACHIEVEMENTS" )));

		refreshPage();

		Screen screen = this;

		// Scroll right
		int y = Game.screenHeight - LayoutConstants.headerHeight - ( LayoutConstants.footerHeight / 2 ) - ( SceneAssets.scrollLeftImage.getHeight() / 2 );
		int x = Game.screenWidth - SceneAssets.scrollRightImage.getWidth();

		// Id 101 is the id onRight looks up and handleEvent maps to nextPage.
		ArrowButton button = new ArrowButton( x, y, SceneAssets.scrollRightImage, SceneAssets.scrollRightWhiteImage, 101 );

		button.setListener( screen );
		button.setDirection( 1.0f );
		screen.addWidget( button );

		// Scroll left
		x = 0;

		// Id 100 pairs with onLeft and prevPage.
		button = new ArrowButton( x, y, SceneAssets.scrollLeftImage, SceneAssets.scrollLeftWhiteImage, 100 );

		button.setListener( screen );
		button.setDirection( -1.0f );
		screen.addWidget( button );
	}

	/**
	 * Does nothing unless GameSession.mode is 0. An achievement unlocks only once and only while
	 * GameMode.current is 2, so a repeat call adds no duplicate texts; index is not range-checked.
	 */
	public static void unlockAchievement( int index )
	{
		if ( GameSession.mode != 0 )
		{
			return;
		}

		if ( !unlockedAchievements[ index ] && GameMode.current == 2 )
		{
			unlockedAchievements[ index ] = true;

			fullTexts.addElement( Game.texts.get( OptionsScreen.languageIndex, "ACHIEVEMENTS_FULL_" + index ));
			headerTexts.addElement( Game.texts.get( OptionsScreen.languageIndex, "ACHIEVEMENTS_HEADER_" + index ));
		}
	}

	/**
	 * Replaces the arrays with new zeroed ones rather than clearing them in place; nothing here
	 * touches the saved record.
	 */
	public static void resetAchievements()
	{
		// Clear unlocked achievements
		unlockedAchievements = new boolean[ 9 ];

		// Clear all counters
		achievementCounters = new int[ 18 ][ 3 ];

		// Reset totals
		totalUnlocked = 0;
	}

	/**
	 * Layers are drawn in call order: the tiled gradient with the header text, then the background
	 * and the icon centred at the same point, then the description, then the unlocked label.
	 */
	public final void paint()
	{
		int lineHeight;
		int y;

		// Header
		y = Game.screenHeight - LayoutConstants.headerHeight - LayoutConstants.footerHeight + SceneAssets.raceGradientImage.getHeight();

		int step = SceneAssets.raceGradientImage.getWidth();

		// The <= draws one extra tile; a 240-wide screen with 50-wide tiles draws five tiles, at 0
		// to 200, which covers the last 40 pixels.
		for ( int x = 0; x <= Game.screenWidth / step; x++ )
		{
			Painter.drawImage( SceneAssets.raceGradientImage, x * step, y, 20 );	
		}

		TextRenderer.drawString( Game.texts.get( OptionsScreen.languageIndex, "ACHIEVEMENTS_HEADER_" + selectedIndex ),
			 0, y + SceneAssets.raceGradientImage.getHeight() / 2,
			 6, 0 );


		y = Game.screenHeight - LayoutConstants.headerHeight - LayoutConstants.footerHeight / 2;

		// Draw the background image
		Painter.drawImage( SceneAssets.achievementBgImage, Game.screenWidth / 2, y, 3 );

		// Draw the icon over the background image
		Painter.drawImage( headerIcon, Game.screenWidth / 2, y, 3 );

		// Description paragraph
		drawDescription( Game.screenHeight - LayoutConstants.headerHeight - LayoutConstants.footerHeight / 4 );

		// Three quarters of the header height, which is 48 with the default headerHeight of 64,
		// measured up from the bottom edge.
		lineHeight = 3 * LayoutConstants.headerHeight / 4;

		y = Game.screenHeight - lineHeight;
			
		if ( unlockedAchievements[ selectedIndex ] == true )
		{
			TextRenderer.drawString( Game.texts.get( OptionsScreen.languageIndex, "ID_ACHIEVEMENT_UNLOCKED" ),
				 Game.screenWidth / 2, y,
				 3, 0 );
		}
	}

	public final boolean onCancel()
	{
		Screen.show( new GameMode() );

		return true;
	}

	/**
	 * The arrow keys only set the matching arrow widget pressed; the page itself changes through
	 * handleEvent ids 100 and 101. Returns false if the widget is missing.
	 */
	public final boolean onLeft()
	{
		Widget button = findWidget( 100 );

		if ( button != null )
		{
			button.setPressed( true );

			return true;
		}

		return false;
	}

	public final boolean onRight()
	{
		Widget button = findWidget( 101 );

		if ( button != null )
		{
			button.setPressed( true );

			return true;
		}

		return false;
	}

	/**
	 * The base class handles the event first. Any unfocused event that gets past it runs
	 * onCursorMoved, and only ids 100 and 101 turn the page.
	 */
	public final boolean handleEvent( int eventId, boolean focused )
	{
		if ( super.handleEvent( eventId, focused ))
		{
			return true;
		}

		if ( !focused )
		{
			onCursorMoved();

			if ( eventId == 100 )
			{
				prevPage();

				return true;
			}

			if ( eventId == 101 )
			{
				nextPage();

				return true;
			}
		}

		return false;
	}

	/**
	 * Wraps from 0 back to 8, then rebuilds the lines and icon for the new index.
	 */
	public final boolean prevPage()
	{
		--selectedIndex;

		if ( selectedIndex < 0 )
			selectedIndex = 8;

		refreshPage();

		return true;
	}

	public final boolean nextPage()
	{
		++selectedIndex;

		if ( selectedIndex >= 9 )
			selectedIndex = 0;

		refreshPage();

		return true;
	}

	/**
	 * This class defines no onConfirm, so fire goes to the inherited one.
	 */
	public final boolean onFire()
	{
		return onConfirm();
	}

	/**
	 * The icon is achievementImages slot 0 when unlocked and slot 1 when locked. Any exception is
	 * swallowed, leaving descriptionLines and headerIcon as they were before.
	 */
	private void refreshPage()
	{
		try
		{
			// Description paragraph
			descriptionLines = TextRenderer.wrap( Game.texts.get( OptionsScreen.languageIndex, "ACHIEVEMENTS_FULL_" + selectedIndex ), "+", Game.screenWidth, 2 );
			descriptionLines.size();

			// Icon image
			int index = unlockedAchievements[ selectedIndex ] ? 0 : 1;

			headerIcon = SceneAssets.achievementImages[ index ];
		}
		catch ( Exception e )
		{
		}
	}

	/**
	 * Lines run downward from y, one large-font height apart; the clip is reset to the full screen
	 * first so it does not cut the text.
	 */
	private void drawDescription( int y )
	{
		int h = Game.largeFont.getHeight();
		int i;

		Painter.setClip( 0, 0, Game.screenWidth, Game.screenHeight );

		for ( i = 0; i < descriptionLines.size(); i++ )
		{
			TextRenderer.drawString(( String )descriptionLines.elementAt( i ),
				Game.screenWidth / 2, y + i * h,
				17, 2 );
		}
	}

	/**
	 * Reads in the order saveAchievements writes: 9 booleans, 18 rows of 3 ints, then the three
	 * totals. An empty or missing stream leaves memory untouched and still returns true. Only an
	 * exception returns false, and any fields read before it stay overwritten.
	 */
	public static boolean loadAchievements()
	{
		Storage storage = Storage.openForReading( "Achievements" );
		DataInputStream reader;

		try
		{
			if (( reader = storage.getInputStream() ) != null && reader.available() > 0 )
			{
				for ( int i = 0; i < 9; i++ )
				{
					unlockedAchievements[ i ] = reader.readBoolean();
				}

				for ( int i = 0; i < 18; i++ )
				{
					for ( int slot = 0; slot < 3; slot++ )
					{
						achievementCounters[ i ][ slot ] = reader.readInt();
					}
				}

				totalUnlocked = reader.readInt();
				totalPlays = reader.readInt();
				totalWins = reader.readInt();
			}

			storage.close();

			return true;
		}
		catch ( Exception e )
		{
		}

		return false;
	}

	/**
	 * Writes 9 one-byte booleans, 54 four-byte ints and 3 more ints, 237 bytes in all; an
	 * IOException is swallowed and not reported.
	 */
	public static void saveAchievements()
	{
		Storage storage = Storage.openForWriting( "Achievements" );
		DataOutputStream writer;

		try
		{
			writer = storage.getOutputStream();

			for ( int i = 0; i < 9; ++i )
			{
				writer.writeBoolean( unlockedAchievements[ i ] );
			}

			for ( int i = 0; i < 18; ++i )
			{
				for ( int slot = 0; slot < 3; slot++ )
				{
					writer.writeInt( achievementCounters[ i ][ slot ] );
				}
			}

			writer.writeInt( totalUnlocked );
			writer.writeInt( totalPlays );
			writer.writeInt( totalWins );

			storage.close();
		}
		catch ( IOException e )
		{
		}
	}
}
