package com.lorredex.push;

import android.util.Log;

/**
 * Decides whether the app has gone to the background: when the manager is still marked foreground
 * but paused, it clears the foreground flag and tells each listener.
 */
final class ForegroundCheckTask implements Runnable
{
	final ForegroundManager manager;
	ForegroundCheckTask( ForegroundManager manager )
	{

		this.manager = manager;
	}

	@Override
	public final void run()
	{

		if ( manager.foreground && manager.paused )
		{
			// went background
			manager.foreground = false;
			Log.d( ForegroundManager.TAG, "app background" );
			for ( AppListener l : manager.listeners )
			{
				try
				{
					l.onBecameBackground();
				}
				catch ( Exception exc )
				{
					// A throwing listener is logged and skipped, so the remaining listeners are
					// still notified.
					Log.e( ForegroundManager.TAG, "AppListener threw exception!", exc );
				}
			}
		}
		else
		{
			// still foreground
			Log.d( ForegroundManager.TAG, "still foreground" );
		}

	}

}
