/*
 * Unsubscribes from one topic on a background thread and clears the subscription-dirty flag when
 * that succeeds.
 */
package com.lorredex.push;

import android.os.AsyncTask;

final class UnsubscribeTask extends AsyncTask<Void, Void, Boolean>
{
	final PushServiceManager connection;
	final String topic;
	final Callback callback;
	UnsubscribeTask( PushServiceManager connection, String topic, Callback callback )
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
			PushServiceManager.connection.mqttClient.unsubscribe( topic );
			connection.clearSubscriptionDirty();
		}
		catch ( Exception exc )
		{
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
			// Unlike LoggingUnsubscribeTask, success is passed as Boolean true rather than a
			// string, on the main thread.
			callback.onSuccess( true );
		}
	}
}
