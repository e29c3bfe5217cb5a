package com.lorredex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver
{
	final PushServiceManager connection;
	ScreenStateReceiver( PushServiceManager connection )
	{

		this.connection = connection;
	}

	@Override
	public final void onReceive( Context context, Intent intent )
	{

		// Screen off cancels pending reconnects. Screen on records the state and reconnects.
		// Other actions are ignored.
		if ( intent.getAction().equals( Intent.ACTION_SCREEN_OFF ) )
		{
			PushServiceManager.screenOn = false;
			connection.cancelReconnect();
		}
		else
			if ( intent.getAction().equals( Intent.ACTION_SCREEN_ON ) )
			{
				PushServiceManager.screenOn = true;
				connection.reconnect();
			}

	}

}
