/*
 * Subscribes to one event route off the main thread and clears the connection's subscription-dirty
 * flag after a successful subscribe.
 */
package com.lorredex.push;

import android.os.AsyncTask;
import android.util.Log;

final class EventSubscribeTask extends AsyncTask<Void, Void, Boolean>
{
	final PushServiceManager connection;
	final String topic;
	final boolean atMostOnce;
	final Callback callback;

	EventSubscribeTask( PushServiceManager connection, String eventRoute, boolean atMostOnce, Callback callback )
	{

		this.connection = connection;
		topic = eventRoute;
		this.atMostOnce = atMostOnce;
		this.callback = callback;
	}

	@Override
	protected final Boolean doInBackground( Void... params )
	{

		try
		{
			Log.d( PushServiceManager.TAG, "Subscribing on event " + topic );
			// QoS 0 when atMostOnce, else QoS 1; the MQTT client comes from the static
			// PushServiceManager.connection, not from this task's field.
			PushServiceManager.connection.mqttClient.subscribe( topic, atMostOnce ? 0 : 1 );
			connection.clearSubscriptionDirty();
		}
		catch ( Exception exc )
		{
			// Failure is reported here on the background thread; success goes out later on the
			// main thread as the string "true".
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
