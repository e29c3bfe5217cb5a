/*
 * Holds the arguments of an event subscription made while disconnected and replays them on the
 * first CONNECTED status.
 */
package com.lorredex.push;

/**
 * Waits for CONNECTED on the event bus, calls subscribeEvent once, then unregisters.
 */
final class DeferredEventSubscribe
{
	final PushServiceManager connection;
	final String eventType;
	final String eventName;
	final boolean atMostOnce;
	final Callback callback;
	DeferredEventSubscribe( PushServiceManager connection, String eventType, String eventName, boolean atMostOnce, Callback callback )
	{

		this.connection = connection;
		this.eventType = eventType;
		this.eventName = eventName;
		this.atMostOnce = atMostOnce;
		this.callback = callback;
	}

	@SuppressWarnings ( "unused" )
	public void onEvent( ConnectionStatus currentStatus )
	{

		// Any other status leaves the object registered, so it keeps waiting; unregistering after
		// the call stops a later CONNECTED from subscribing twice.
		if ( currentStatus == ConnectionStatus.CONNECTED )
		{
			connection.subscribeEvent( eventType, eventName, atMostOnce, callback );
			connection.eventBus.unregister( this );
		}
	}
}
