/*
 * Wraps a publish callback and, on a first failure, saves the message for later sending before
 * passing the failure on.
 */
package com.lorredex.push;

final class RetryingPublishCallback implements Callback<Boolean>
{

	final PushServiceManager connection;
	final Callback callback;
	final boolean retried;
	final String topic;
	final String message;
	final boolean retained;
	RetryingPublishCallback( PushServiceManager connection, Callback callback, boolean retried, String topic, String message, boolean retained )
	{

		this.connection = connection;
		this.callback = callback;
		this.retried = retried;
		this.topic = topic;
		this.message = message;
		this.retained = retained;
	}

	@Override
	public final void onSuccess( Boolean data )
	{

		callback.onSuccess( data );
	}

	@Override
	public final void onFailure( Throwable exc )
	{

		// A message that was already a retry is not stored again, so a repeated failure does not
		// queue duplicates.
		if ( !retried )
		{
			connection.storeOfflineMessage( topic, message, retained );
		}
		callback.onFailure( exc );
	}
}
