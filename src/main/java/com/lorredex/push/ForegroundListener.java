package com.lorredex.push;

final class ForegroundListener implements AppListener
{

	final AdpPushClient client;

	ForegroundListener( AdpPushClient client )
	{

		this.client = client;
	}

	@Override
	public final void onBecameForeground( Class current )
	{

		// Launch stats, LAUNCH/INSTALL events and registration run only on the first foreground
		// after a fresh start; the flag is then cleared and the in-app messages held meanwhile are
		// delivered.
		if ( client.isFreshStart )
		{

			client.updateLaunchStats();
			client.eventBus.post( AppState.LAUNCH );

			if ( client.isNewInstall )
			{
				client.eventBus.post( AppState.INSTALL );
			}

			client.doRegister();

			client.isFreshStart = false;
			PushServiceManager.getInstance( client.getApplicationContext() ).deliverPendingInAppMessages();
		}

		if ( client.isAutoResetBadge() )
		{

			client.resetBadge();
		}

		PushService.performAction( client.getApplicationContext(), "START" );

		// The background timer is touched only when the client is not sticky.
		if ( !client.shouldBeSticky() )
		{

			client.resetBackgroundTimer();
		}
	}
	@Override
	public final void onBecameBackground()
	{

		if ( !client.shouldBeSticky() )
		{

			client.startBackgroundTimer();
		}
	}

}
