/*
 * Service whose start intents carry an action string, which onStartCommand maps onto
 * PushServiceManager calls; performAction is how other code sends one.
 */
package com.lorredex.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

/**
 * The Android service that keeps the push connection: each action it is started with runs on
 * PushServiceManager.
 */
public class PushService extends Service
{
	public static void performAction( Context context, String action )
	{

		Intent intent = new Intent( context, PushService.class );
		intent.setAction( action );
		context.startService( intent );
	}

	@Override
	public int onStartCommand( Intent intent, int flags, int startId )
	{

		PushServiceManager manager = PushServiceManager.getInstance( getApplicationContext() );
		// A START_STICKY restart delivers a null intent, and a missing intent or action is treated
		// as START.
		String action = intent != null && intent.getAction() != null ? intent.getAction() : "START";
		switch ( action )
		{
			case "START":
				// a STOP unregistered everything: start it again
				if ( manager.binder == null ) manager.initialize();
				manager.connect();
				break;
			case "RESTART":
				PushServiceManager.connection.disconnectExistingClient();
				manager.connect();
				break;
			case "STOP":
				manager.stop();
				break;
			case "RECONNECT":
				manager.reconnect();
				break;
			case "KEEP_ALIVE":
				manager.new KeepAliveTask().executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, 0 );
				break;
			default:
				// Unknown actions are ignored, but the service still returns START_STICKY.
				break;
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind( Intent intent )
	{

		// May be null; the START case treats a null binder as needing initialize before connect.
		return PushServiceManager.getInstance( getApplicationContext() ).binder;
	}
}
