/*
 * Queues a tracking event with its JSON properties until the client's event bus reports CONNECTED,
 * then tracks it once and unregisters from that bus.
 */
package com.lorredex.push;

import org.json.JSONObject;

final class DeferredTrack
{

	final AdpPushClient client;
	final String event;
	final JSONObject properties;
	DeferredTrack( AdpPushClient client, String event, JSONObject properties )
	{

		this.client = client;
		this.event = event;
		this.properties = properties;
	}

	@SuppressWarnings ( "unused" )
	public void onEvent( ConnectionStatus currentStatus )
	{

		if ( currentStatus == ConnectionStatus.CONNECTED )
		{
			client.track( event, properties );
			client.eventBus.unregister( this );
		}
	}
}
