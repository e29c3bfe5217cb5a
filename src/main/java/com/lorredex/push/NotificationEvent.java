/*
 * Immutable event carrying a notification intent, the client it belongs to, whether notifying is
 * allowed and whether it was canceled; no setters exist, so values are fixed at construction.
 */
package com.lorredex.push;

import android.content.Intent;

public final class NotificationEvent
{
	private Intent intent;
	private AdpPushClient client;
	private boolean canNotify;
	private boolean canceled;

	public NotificationEvent( AdpPushClient client, Intent intent, boolean canNotify, boolean canceled )
	{

		this.intent = intent;
		this.client = client;
		this.canNotify = canNotify;
		this.canceled = canceled;
	}

	public final Intent getIntent()
	{

		return intent;
	}

	public final AdpPushClient getClient()
	{

		return client;
	}

	public final boolean isCanNofity()
	{

		return canNotify;
	}

	public final boolean isCanceled()
	{

		return canceled;
	}
}
