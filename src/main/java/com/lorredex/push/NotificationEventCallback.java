/*
 * Turns a successful result into a NotificationEvent with notifying allowed, posted on the
 * client's event bus; failures post nothing.
 */
package com.lorredex.push;

final class NotificationEventCallback implements Callback
{

	final AdpPushClient client;
	final AdpPushClient pushClient;
	final IntentHolder intentHolder;
	NotificationEventCallback( AdpPushClient client, AdpPushClient pushClient, IntentHolder intentHolder )
	{

		this.client = client;
		this.pushClient = pushClient;
		this.intentHolder = intentHolder;
	}

	@Override
	public final void onSuccess( Object data )
	{
		// The data must be a Boolean; a null would fail on unboxing.
		boolean canceled = ( Boolean ) data;
		client.eventBus.post( new NotificationEvent( pushClient, intentHolder.getIntent(), true, canceled ) ) ;
	}

	@Override
	public final void onFailure( Throwable exc )
	{

	}

}
