/*
 * Connectivity broadcast receiver that registers itself in its constructor and forwards every
 * intent to one NetworkChangeListener.
 */
package com.lorredex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Registers itself for connectivity broadcasts and hands each to its listener.
 */
final class NetworkConnectionIntentReceiver extends BroadcastReceiver
{
	final Context context;
	final NetworkChangeListener listener;

	NetworkConnectionIntentReceiver( Context context, NetworkChangeListener listener )
	{

		this.context = context;
		this.listener = listener;
		// Each new object starts receiving at once. Unregistering goes through the same stored
		// context, and a second unregister throws IllegalArgumentException.
		context.registerReceiver( this, new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION ) );
	}

	@Override
	public final void onReceive( Context context, Intent intent )
	{

		// Passes on the context given to onReceive, not the stored one.
		listener.onChange( context, intent );
	}

	final void unregister()
	{

		context.unregisterReceiver( this );
	}
}
