/*
 * Boolean callback whose handlers are empty, so publish successes and failures passed to it are
 * dropped.
 */
package com.lorredex.push;

final class PublishReliablyCallback implements Callback<Boolean>
{

	final PushServiceManager connection;
	PublishReliablyCallback( PushServiceManager connection )
	{

		this.connection = connection;
	}

	@Override
	public final void onSuccess( Boolean data )
	{

	}

	@Override
	public final void onFailure( Throwable exc )
	{

	}
}
