/*
 * Boolean callback whose success and failure handlers both do nothing, so any result passed in is
 * dropped.
 */
package com.lorredex.push;

final class LoggingCallback implements Callback<Boolean>
{

	final PushServiceManager connection;
	LoggingCallback( PushServiceManager connection )
	{

		this.connection = connection;
	}

	@Override
	public final void onSuccess( Boolean success )
	{

	}
	@Override
	public final void onFailure( Throwable exc )
	{

	}

}
