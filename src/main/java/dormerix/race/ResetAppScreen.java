/*
 * Asks yes or no before wiping all saved app data. Yes deletes five storage records, resets
 * progress, session, save data and achievements in memory, then opens a new OptionsScreen. No
 * opens one without changing anything.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.b.TitleLabel;
import dormerix.system.Storage;

public final class ResetAppScreen extends DialogScreen
{
	public ResetAppScreen()
	{
		super( LayoutConstants.borderWidth,
			   LayoutConstants.menuY,
			   Game.screenWidth - 2 * LayoutConstants.borderWidth,
			   LayoutConstants.menuHeight,
			   false );

		initLayout();

		addTitle( new TitleLabel( Game.texts.get( OptionsScreen.languageIndex, "OPTIONS_RESETAPP_DATA" ) ));
		addText(  Game.texts.get( OptionsScreen.languageIndex, "RESET_APPLICATION_TB" ) );

		setSoftKeys( SceneAssets.sbOkImage,
					 SceneAssets.sbOkSelectedImage,
					 Game.texts.get( OptionsScreen.languageIndex, "ID_YES" ),
					 SceneAssets.sbCancelImage,
					 SceneAssets.sbCancelSelectedImage,
					 Game.texts.get( OptionsScreen.languageIndex, "ID_NO" ) );
	}

	public final boolean onCancel()
	{
		Screen.show( new OptionsScreen() );

		return true;
	}

	public final boolean onConfirm()
	{
		// Deleting the records is not enough alone: saveAchievements and saveConfiguration write
		// from memory, so the resets below also clear the in-memory copies.
		Storage.delete( "BestResults" );
		Storage.delete( "Configuration" );
		Storage.delete( "Replays" );
		Storage.delete( "GameState" );
		Storage.delete( "Achievements" );

		GameProgress.resetAll();
		// This also sets GameSession.mode to 1 before the session reset.
		OptionsScreen.resetProgress();

		Game.saveData.clear();

		AchievementsScreen.resetAchievements();

		Screen.show( new OptionsScreen() );

		return true;
	}
}
