/*
 * Delete callback that ignores both outcomes, unlike DeleteCallback, which logs them.
 */
package com.lorredex.push;

final class NoOpDeleteCallback implements Callback<Storage.Constants>
{

	final AdpPushClient client;
	NoOpDeleteCallback( AdpPushClient client )
	{

		this.client = client;
	}

	@Override
	public final void onSuccess( Storage.Constants data )
	{

	}
	@Override
	public final void onFailure( Throwable exc )
	{

	}

}
