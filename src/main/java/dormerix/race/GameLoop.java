package dormerix.race;

public final class GameLoop implements Controller
{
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

		AudioPlayer.play( -1 );
	}

	public final void onUpdate( float dt )
	{
		RaceHud.update( dt);

		if ( RaceScreen.getPlayerRider().slot == RaceScreen.riderSlots )
		{
			elapsedTime += dt;
		}

		if ( RaceScreen.getPlayerRider().slot == RaceScreen.riderSlots && ( RaceScreen.getPlayerRider().speed > -0.1f || elapsedTime > 3.0f ))
		{
			if ( RaceScreen.mode == 0 )
			{
				Game.screens().show( new RaceResultsScreen() );
			}
			else if ( RaceScreen.mode == RaceScreen.timeAttackMode )
			{
				Game.screens().show( new TimeAttackResultsScreen() );
			}

			if ( RaceScreen.mode == RaceScreen.eliminationMode )
			{
				Game.screens().show( new EliminationResultsScreen( true ) );
			}

			return;
		}
		else
		{
			// Player no longer among the actors
			if ( RaceScreen.actors.indexOf( RaceScreen.getPlayerRider() ) == -1 )
			{
				if ( RaceScreen.mode == RaceScreen.eliminationMode )
				{
					Game.screens().show( new EliminationResultsScreen( false ) );
				}
			}
		}
	}

	public static String formatTime( long time )
	{
		String timeString;

		timeString = RaceHud.formatTime( time );
		timeString = Game.font.format( timeString );

		return timeString;
	}

	public final void onPause()
	{
	}

	public final void onFinish()
	{
		if ( Game.screens().isPaused() == false )
		{
			if ( Game.screens().isPaused() == false )
			{
				RaceHud.draw();
			}

			if ( ++idleFrames < 20 )
			{
				AudioPlayer.update();
			}
		}
	}

	public final void onEvent( int eventId ) { }
}
