/*
 * Bridges a loader result listener to a Callback: a loaded data store goes to onSuccess and any
 * error goes to onFailure unchanged.
 */
package com.lorredex.push;

final class ResultCallbackAdapter implements Loader.ResultListener<Storage.DataStore>
{
	final AdpPushClient client;
	final Callback callback;
	ResultCallbackAdapter( AdpPushClient client, Callback callback )
	{

		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onSuccess( Storage.DataStore dataStore )
	{

		this.callback.onSuccess( dataStore );
	}
	@Override
	public void onError( Throwable throwable )
	{

		this.callback.onFailure( throwable );
	}
}
