/*
 * Resubscribes, in one call on a background thread, all topics that getSubscriptionTopics returns,
 * then clears the subscription-dirty flag.
 */
package com.lorredex.push;

import android.os.AsyncTask;

final class ResubscribeTask extends AsyncTask<Void, Void, Boolean>
{
	final PushServiceManager connection;
	ResubscribeTask( PushServiceManager connection )
	{

		this.connection = connection;
	}

	@Override
	protected final Boolean doInBackground( Void... params )
	{

		try
		{
			// [0] holds the topics, [1] their QoS levels
			Object[] subscriptions = connection.getSubscriptionTopics();
			if ( subscriptions.length == 0 )
			{
				// An empty result means nothing to resubscribe; like any exception it yields
				// false, and no callback is told either way.
				return false;
			}
			PushServiceManager.connection.mqttClient.subscribe( ( String[] ) subscriptions[0], ( int[] ) subscriptions[1] );

			connection.clearSubscriptionDirty();
		}
		catch ( Exception exc )
		{
			return false;
		}
		return true;

	}

	@Override
	protected final void onPostExecute( Boolean ok )
	{

		if ( ok )
		{
		}
	}
}
