/*
 * Adapts a save listener to a Callback; save success carries no data, so onSuccess reports the
 * item given at construction instead.
 */
package com.lorredex.push;

final class SaveListenerAdapter implements Storage.DataStore.SaveListener
{
	final AdpPushClient client;
	final Callback callback;
	final Storage.Constants item;

	SaveListenerAdapter( AdpPushClient client, Callback callback, Storage.Constants item )
	{

		this.client = client;
		this.callback = callback;
		this.item = item;
	}

	@Override
	public final void onSuccess()
	{

		callback.onSuccess( item );
	}
	@Override
	public final void onError( Throwable throwable )
	{

		callback.onFailure( throwable );
	}

}
