/*
 * Runs the race's per-frame end checks. onUpdate advances the HUD, and once the player rider's lap
 * equals lapCount it waits for speed above -0.1 or for more than three seconds. It then sets a
 * results overlay, chosen by RaceScreen.mode, on the race screen. onFinish draws the HUD whenever
 * the race screen is not paused and updates sounds only on the first 19 such calls.
 */
package dormerix.race;

public final class GameLoop implements Controller
{
	/**
	 * Sum of dt while the player rider is on the final lap count.
	 */
	private float elapsedTime = 0;
	private int idleFrames = 0;

	public GameLoop()
	{
		idleFrames = 0;
		elapsedTime = 0;
	}

	public final void onResume()
	{
		Game.restoreState();

	    RaceScreen.useRealTime = true;

		for ( int i = 0; i < RaceScreen.actors.size(); i++ )
		{
			RaceScreen.actors.elementAt( i );
		}

		Game.sounds.play( -1, null );
	}

	public final void onUpdate( float dt )
	{
		RaceHud.update( dt);

		if ( RaceScreen.getPlayerRider().lap == RaceScreen.lapCount )
		{
			elapsedTime += dt;
		}

		// At speed -0.1 or below, only the timer ends the race; with dt of 0.25, the 13th
		// final-lap frame is the first to exceed 3.0.
		if ( RaceScreen.getPlayerRider().lap == RaceScreen.lapCount && ( RaceScreen.getPlayerRider().speed > -0.1f || elapsedTime > 3.0f ))
		{
			// EliminationResultsScreen gets true for a finished qualify, and false below when the
			// player has dropped out of the actors.
			if ( RaceScreen.mode == 0 )
			{
				Game.getRaceScreen().setOverlay( new RaceResultsScreen() );
			}
			else if ( RaceScreen.mode == RaceScreen.MODE_RACE )
			{
				Game.getRaceScreen().setOverlay( new TimeAttackResultsScreen() );
			}

			if ( RaceScreen.mode == RaceScreen.MODE_QUALIFY )
			{
				Game.getRaceScreen().setOverlay( new EliminationResultsScreen( true ) );
			}

			return;
		}
		else
		{
			// Player no longer among the actors
			if ( RaceScreen.actors.indexOf( RaceScreen.getPlayerRider() ) == -1 )
			{
				if ( RaceScreen.mode == RaceScreen.MODE_QUALIFY )
				{
					Game.getRaceScreen().setOverlay( new EliminationResultsScreen( false ) );
				}
			}
		}
	}

	/**
	 * Formats with RaceHud, then passes the string through Game.font.convert before returning it.
	 */
	public static String formatTime( long time )
	{
		String timeString;

		timeString = RaceHud.formatTime( time );
		timeString = Game.font.convert( timeString );

		return timeString;
	}

	public final void onPause()
	{
	}

	public final void onFinish()
	{
		if ( Game.getRaceScreen().isPaused() == false )
		{
			if ( Game.getRaceScreen().isPaused() == false )
			{
				RaceHud.draw();
			}

			if ( ++idleFrames < 20 )
			{
				Game.sounds.update();
			}
		}
	}

	public final void onEvent( int eventId ) { }
}
