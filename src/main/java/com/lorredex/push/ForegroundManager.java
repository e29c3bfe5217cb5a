/*
 * Turns activity resume and pause callbacks into app-level foreground transitions for its
 * listeners. A resume tells the listeners only when foreground was false. A pause only posts the
 * check task, which shares the foreground and paused fields with this object.
 */
package com.lorredex.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities. The first resume after the background tells the listeners at once;
 * a pause is only checked, by ForegroundCheckTask, after CHECK_DELAY, so that moving between
 * activities keeps the app in the foreground.
 */
final class ForegroundManager implements Application.ActivityLifecycleCallbacks
{
	static final String TAG = ForegroundManager.class.getName();
	/**
	 * The window is in milliseconds. If activity A pauses at 0 ms, the check is posted for 500 ms;
	 * if B resumes at 200 ms, the check is removed, and since foreground is still true no listener
	 * is told.
	 */
	static final long CHECK_DELAY = 500;

	boolean foreground = false;
	/**
	 * Starts true because no activity has resumed yet.
	 */
	boolean paused = true;
	/**
	 * Copy-on-write, so the loop walks a snapshot and a listener added during it is told only from
	 * the next transition.
	 */
	final List<AppListener> listeners = new CopyOnWriteArrayList<>();
	private final Handler handler = new Handler( Looper.getMainLooper() );
	private final Runnable check = new ForegroundCheckTask( this );

	@Override
	public void onActivityResumed( Activity activity )
	{

		paused = false;
		boolean wasBackground = !foreground;
		foreground = true;
		handler.removeCallbacks( check );
		if ( wasBackground )
		{
			Log.d( TAG, "app foreground" );
			for ( AppListener l : listeners )
			{
				l.onBecameForeground( activity.getClass() );
			}
		}
	}

	@Override
	public void onActivityPaused( Activity activity )
	{

		paused = true;
		// Removing first keeps at most one check queued, timed from the latest pause.
		handler.removeCallbacks( check );
		handler.postDelayed( check, CHECK_DELAY );
	}

	@Override
	public void onActivityCreated( Activity activity, Bundle savedInstanceState ) {}

	@Override
	public void onActivityStarted( Activity activity ) {}

	@Override
	public void onActivityStopped( Activity activity ) {}

	@Override
	public void onActivitySaveInstanceState( Activity activity, Bundle outState ) {}

	@Override
	public void onActivityDestroyed( Activity activity ) {}
}
