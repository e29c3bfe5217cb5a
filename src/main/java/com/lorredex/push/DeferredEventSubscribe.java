package com.lorredex.push;

/**
 * Waits for CONNECTED on the event bus, calls subscribeEvent once, then unregisters. The
 * constructor's eventRoute is stored as topic.
 */
final class DeferredEventSubscribe
{
	final PushServiceManager connection;
	final String topic;
	final String payload;
	final boolean retained;
	final Callback callback;
	DeferredEventSubscribe( PushServiceManager connection, String eventRoute, String payload, boolean retained, Callback callback )
	{

		this.connection = connection;
		this.topic = eventRoute;
		this.payload = payload;
		this.retained = retained;
		this.callback = callback;
	}

	@SuppressWarnings ( "unused" )
	public void onEvent( ConnectionStatus currentStatus )
	{

		if ( currentStatus == ConnectionStatus.CONNECTED )
		{
			connection.subscribeEvent( topic, payload, retained, callback );
			connection.eventBus.unregister( this );
		}
	}
}
