/*
 * Forwards a remote API string result to a Callback's onSuccess and any error to its onFailure,
 * unchanged.
 */
package com.lorredex.push;

final class StringCallbackAdapter implements Remote.Api.Listener
{
	final AdpPushClient client;
	final Callback callback;
	StringCallbackAdapter( AdpPushClient client, Callback callback )
	{

		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onSuccess( String o )
	{

		callback.onSuccess( o );
	}
	@Override
	public void onError( Throwable throwable )
	{

		callback.onFailure( throwable );
	}
}
