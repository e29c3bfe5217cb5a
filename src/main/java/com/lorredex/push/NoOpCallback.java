/*
 * Boolean callback that ignores both success and failure, for calls whose outcome needs no
 * handling.
 */
package com.lorredex.push;

final class NoOpCallback implements Callback<Boolean>
{

	final PushServiceManager connection;
	NoOpCallback( PushServiceManager connection )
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
