/*
 * Keeps a channel subscription until the first CONNECTED status, then subscribes through the
 * connection and unregisters; other statuses keep it waiting.
 */
package com.lorredex.push;

final class DeferredSubscribe
{
	final PushServiceManager connection;
	final String topic;
	final boolean atMostOnce;
	final Callback callback;
	DeferredSubscribe( PushServiceManager connection, String topic, boolean atMostOnce, Callback callback )
	{

		this.connection = connection;
		this.topic = topic;
		this.atMostOnce = atMostOnce;
		this.callback = callback;
	}

	@SuppressWarnings ( "unused" )
	public void onEvent( ConnectionStatus currentStatus )
	{

		if ( currentStatus == ConnectionStatus.CONNECTED )
		{
			connection.subscribeChannel( topic, atMostOnce, callback );
			// Unregistering after the call means later reconnects do not subscribe again.
			connection.eventBus.unregister( this );
		}
	}
}
