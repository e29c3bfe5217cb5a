/*
 * Publishes one UTF-8 encoded message on a background thread, with QoS 0 for fire-and-forget and
 * QoS 1 otherwise, passing the retained flag through.
 */
package com.lorredex.push;

import android.os.AsyncTask;
import android.util.Log;

final class PublishTask extends AsyncTask<Void, Void, Boolean>
{
	final PushServiceManager connection;
	final String topic;
	final String message;
	final boolean fireAndForget;
	final boolean retained;
	final Callback callback;
	PublishTask( PushServiceManager connection, String topic, String message, boolean fireAndForget, boolean retained, Callback callback )
	{

		this.connection = connection;
		this.topic = topic;
		this.message = message;
		this.fireAndForget = fireAndForget;
		this.retained = retained;
		this.callback = callback;
	}

	@Override
	protected final Boolean doInBackground( Void... params )
	{

		try
		{
			Log.d( PushServiceManager.TAG, "Publishing on topic " + topic + ": " + message.getBytes( "UTF-8" ) );
			// Encoding runs inside the try, so a null message also ends in onFailure rather than
			// escaping the task.
			PushServiceManager.connection.mqttClient.publish( topic, message.getBytes( "UTF-8" ), fireAndForget ? 0 : 1, retained );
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
			// Success is reported on the main thread as Boolean true; the subscription-dirty flag
			// is left untouched.
			callback.onSuccess( true );
		}
	}
}
