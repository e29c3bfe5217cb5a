/*
 * Unsubscribes from one topic on a background thread and clears the connection's
 * subscription-dirty flag after the unsubscribe call returns.
 */
package com.lorredex.push;

import android.os.AsyncTask;
import android.util.Log;

final class LoggingUnsubscribeTask extends AsyncTask<Void, Void, Boolean>
{
	final PushServiceManager connection;
	final String topic;
	final Callback callback;
	LoggingUnsubscribeTask( PushServiceManager connection, String topic, Callback callback )
	{

		this.connection = connection;
		this.topic = topic;
		this.callback = callback;
	}

	@Override
	protected final Boolean doInBackground( Void... params )
	{

		try
		{
			Log.d( PushServiceManager.TAG, "Subscribing on event " + topic );
			PushServiceManager.connection.mqttClient.unsubscribe( topic );
			connection.clearSubscriptionDirty();
		}
		catch ( Exception exc )
		{
			// Failure is reported here on the background thread; success is reported on the main
			// thread as the string "true".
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
