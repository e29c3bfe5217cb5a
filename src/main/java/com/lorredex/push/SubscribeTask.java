/*
 * Subscribes to one topic on a background thread, with QoS 0 when atMostOnce and 1 otherwise, and
 * clears the subscription-dirty flag on success.
 */
package com.lorredex.push;

import android.os.AsyncTask;

final class SubscribeTask extends AsyncTask<Void, Void, Boolean>
{
	final PushServiceManager connection;
	final String topic;
	final boolean atMostOnce;
	final Callback callback;
	SubscribeTask( PushServiceManager connection, String topic, boolean atMostOnce, Callback callback )
	{

		this.connection = connection;
		this.topic = topic;
		this.atMostOnce = atMostOnce;
		this.callback = callback;
	}

	@Override
	protected final Boolean doInBackground( Void... params )
	{

		try
		{
			PushServiceManager.connection.mqttClient.subscribe( topic, atMostOnce ? 0 : 1 );
			connection.clearSubscriptionDirty();
		}
		catch ( Exception exc )
		{
			// Failure is reported here on the background thread; success reaches the callback on
			// the main thread as the string "true".
			callback.onFailure( exc );
			return false;
		}
		return true;
	}

	@Override
	protected final void onPostExecute( Boolean ok )
	{

		if ( ok )
		{
			callback.onSuccess( "true" );
		}
	}
}
