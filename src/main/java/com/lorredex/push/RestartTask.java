/*
 * Marks the client's subscriptions dirty first, then asks the push service to restart with the
 * connection's context.
 */
package com.lorredex.push;

final class RestartTask implements Runnable
{
	final PushServiceManager connection;
	RestartTask( PushServiceManager connection )
	{

		this.connection = connection;
	}

	@Override
	public final void run()
	{

		AdpPushClient.get().makeSubsDirty();
		PushService.performAction( connection.context, "RESTART" );
	}
}
