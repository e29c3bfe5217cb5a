/*
 * Relays remote API outcomes to a Callback: the string result to onSuccess and the error to
 * onFailure, with no change.
 */
package com.lorredex.push;

final class StringCallbackRelay implements Remote.Api.Listener
{

	final AdpPushClient client;
	final Callback callback;
	StringCallbackRelay( AdpPushClient client, Callback callback )
	{

		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onSuccess( String o )
	{

		this.callback.onSuccess( o );
	}
	@Override
	public void onError( Throwable throwable )
	{

		this.callback.onFailure( throwable );
	}

}
