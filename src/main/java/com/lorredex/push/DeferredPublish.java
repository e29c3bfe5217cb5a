/*
 * Holds a publish requested while disconnected and sends it through the connection on the first
 * CONNECTED status, then unregisters from the event bus.
 */
package com.lorredex.push;

final class DeferredPublish
{
	final PushServiceManager connection;
	final String topic;
	final String payload;
	final boolean fireAndForget;
	final boolean retained;
	final Callback callback;
	DeferredPublish( PushServiceManager connection, String topic, String payload, boolean fireAndForget, boolean retained, Callback callback )
	{

		this.connection = connection;
		this.topic = topic;
		this.payload = payload;
		this.fireAndForget = fireAndForget;
		this.retained = retained;
		this.callback = callback;
	}

	@SuppressWarnings ( "unused" )
	public void onEvent( ConnectionStatus currentStatus )
	{

		if ( currentStatus == ConnectionStatus.CONNECTED )
		{
			try
			{
				connection.sendToServer( topic, payload, fireAndForget, retained, callback );
			}
			catch ( Exception e )
			{
				e.printStackTrace();
				callback.onFailure( e );
			}
			// Unregistering runs after a failure too, so a failed send is reported once to the
			// callback and is not retried here.
			connection.eventBus.unregister( this );
		}
	}
}
