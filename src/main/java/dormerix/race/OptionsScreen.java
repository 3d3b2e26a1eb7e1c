/*
 * Lists options for sound and language and, unless Game.variant is 4, an app reset, and owns
 * static settings such as languageIndex. onSelect acts on the chosen row, wraps languageIndex into
 * the bundle's language count and calls refreshMenu. refreshMenu rebuilds every row and reloads
 * the text bundle when the language has changed. loadConfiguration and saveConfiguration share a
 * fixed field order in the "Configuration" record, and a load that throws falls back to
 * loadDefaults.
 */
package dormerix.race;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import dormerix.text.TextBundle;
import dormerix.b.Screen;
import dormerix.b.TitleLabel;
import dormerix.system.SoundManager;
import dormerix.system.Storage;

public final class OptionsScreen extends ListScreen
{
	/**
	 * Row positions matched in onSelect, following the order refreshMenu adds items: sound at 0,
	 * language at 1, reset at 2.
	 */
	private int firstOptionId = 0;
	private int soundOptionId = -1;
	private int musicOptionId = -2;
	private int languageOptionId = 1;
	private int resetOptionId = 2;
	
	public static boolean soundEnabled = true;
	public static int languageIndex = 1;
	private static boolean musicOn = true;
	public static boolean vibrationOn = true;

	/**
	 * The order must follow the bundle's language indices, since languageKeys[languageIndex] gives
	 * the name of the current language.
	 */
	private static String[] languageKeys;

	static
	{
		languageKeys = new String[] 
		{
			"TID_LANGUAGE_ENGLISH", "TID_LANGUAGE_GERMAN", "TID_LANGUAGE_SPANISH", "TID_LANGUAGE_ITALIAN", "TID_LANGUAGE_FRENCH", "TID_LANGUAGE_PORTUGUESE", "TID_LANGUAGE_BRASIL",
		};
	}

	public OptionsScreen()
	{
		addTitle( new TitleLabel( Game.texts.get( languageIndex, "ID_OPTIONS" )));

		refreshMenu();

		setSoftKeys( SceneAssets.sbOkImage, SceneAssets.sbOkSelectedImage, Game.texts.get( languageIndex, "SOFT_BUTTON_SELECT" ), SceneAssets.sbBackImage, SceneAssets.sbBackSelectedImage, null );

		// Variant 4 adds no reset row, and moving the id to -1 stops row 2 from opening the reset
		// dialog.
		boolean trialVersion = ( Game.variant == 4 );

		if ( trialVersion )
		{
			resetOptionId = -1;
		}
	}

	/**
	 * Mode is set to 1 before GameSession.reset runs; with mode not 0,
	 * AchievementsScreen.unlockAchievement does nothing.
	 */
	public static void resetProgress()
	{
		GameSession.mode = 1;

		GameSession.reset();
	}

	/**
	 * Takes languageIndex from the Options_Language config value, or -1 when the key is absent;
	 * soundEnabled is not touched.
	 */
	public static void loadDefaults()
	{
		musicOn = true;
		vibrationOn = true;

		languageIndex = Game.config().getInt( "Options_Language", -1 );
	}

	/**
	 * Reads two booleans, a UTF string and three ints, mirroring saveConfiguration; languageIndex
	 * is not in the record. An empty or missing stream keeps current values and returns true. Only
	 * an exception leads to loadDefaults and false.
	 */
	public static boolean loadConfiguration()
	{
		Storage storage = Storage.openForReading( "Configuration" );
		DataInputStream reader;

		try
		{
			if (( reader = storage.getInputStream() ) != null && reader.available() > 0 )
			{
				musicOn = reader.readBoolean();
				vibrationOn = reader.readBoolean();

				PlayerNameScreen.playerName = reader.readUTF();

				GameSession.mode = reader.readInt();

				Game.settingA = reader.readInt();
				Game.settingB = reader.readInt();
			}

			storage.close();

			return true;
		}
		catch ( Exception e )
		{
		}

		loadDefaults();

		return false;
	}

	public static void saveConfiguration()
	{
		Storage storage = Storage.openForWriting( "Configuration" );
		DataOutputStream writer;

		try
		{
			writer = storage.getOutputStream();

			writer.writeBoolean( musicOn );
			writer.writeBoolean( vibrationOn );
			writer.writeUTF( PlayerNameScreen.playerName );

			writer.writeInt( GameSession.mode );

			writer.writeInt( Game.settingA );
			writer.writeInt( Game.settingB );

			storage.close();
		}
		catch ( IOException e )
		{
		}
	}

	/**
	 * Rebuilds all rows so their labels match the current sound state and language; when the
	 * language has changed, the bundle is reloaded first and a title added in the new language.
	 */
	private void refreshMenu()
	{
		removeAllOptions();

		if ( languageIndex != TextBundle.currentLanguage )
		{
			Game.texts = TextBundle.load( "/gameTexts.EEE", languageIndex );
			addTitle( new TitleLabel( Game.texts.get( languageIndex, "ID_OPTIONS" )));
		}

		if ( Game.sounds.isEnabled() )
			addItem( Game.texts.get( languageIndex, "TID_OPTIONS_SOUND_ON" ));
		else
			addItem( Game.texts.get( languageIndex, "TID_OPTIONS_SOUND_OFF" ));

		addItem( Game.texts.get( languageIndex, "TID_LANGUAGE" ) + Game.texts.get( languageIndex, languageKeys[languageIndex] ));

				if ( Game.variant != 4 )
					addItem( Game.texts.get( languageIndex, "TID_OPTIONS_RESETAPP_DATA" ));

		layoutItems();
	}

	/**
	 * Row 0 flips sound with a command that carries Game.variant, and the language row advances
	 * only when Game.languageSwitchable. After any choice the index is wrapped (with seven
	 * languages, 7 becomes 0) and the menu is rebuilt.
	 */
	public final void onSelect( int i )
	{
		if ( i == 0 )
		{
			Game.sounds.handleCommand( Game.sounds.isEnabled() ? SoundManager.COMMAND_OFF : SoundManager.COMMAND_ON,new Integer( Game.variant ));
		}
		else if ( i == soundOptionId )
		{
			musicOn = !musicOn;
		}
		else if ( i == musicOptionId )
		{
			vibrationOn = !vibrationOn;
		}
		else if ( i == resetOptionId )
		{
			Screen.show( new ResetAppScreen() );
		}
		else if ( i == languageOptionId && Game.languageSwitchable )
		{
			++languageIndex;
		}

		if ( languageIndex < 0 )
		{
			languageIndex = Game.texts.getLanguageCount() - 1;
		}

		if ( languageIndex >= Game.texts.getLanguageCount() )
		{
			languageIndex = 0;
		}

		refreshMenu();
	}

	/**
	 * Variant 3 returns to the title screen; every other variant goes to PauseMenu.
	 */
	public final boolean onCancel()
	{
		if ( Game.variant != 3 )
		{
			Screen.show( new PauseMenu() );
		}
		else
		{
			Screen.show( new TitleScreen() );
		}

		return true;
	}

	/**
	 * Passes the inherited cancelable value back to setCancelable and reports the key as handled.
	 */
	public final boolean onConfirm()
	{
		setCancelable( cancelable );

		return true;
	}
}
