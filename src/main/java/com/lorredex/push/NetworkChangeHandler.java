/*
 * Handles network changes: connected means reconnectIfScreenOn, disconnected cancels the pending
 * reconnect.
 */
package com.lorredex.push;

import android.content.Context;
import android.content.Intent;

final class NetworkChangeHandler implements NetworkChangeListener
{
	final PushServiceManager connection;
	NetworkChangeHandler( PushServiceManager connection )
	{

		this.connection = connection;
	}

	@Override
	public final void onChange( Context context, Intent intent )
	{

		synchronized ( PushServiceManager.class )
		{
			// Uses the connection's context and ignores both arguments; the class lock keeps this
			// step exclusive with other blocks locking PushServiceManager.class.
			if ( NetworkUtils.isConnected( connection.context ) )
			{
				connection.reconnectIfScreenOn();
			}
			else
			{
				connection.cancelReconnect();
			}
		}

	}

}
