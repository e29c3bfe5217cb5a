/*
 * Dialog click handler that calls one client method for any button; the dialog and the button
 * index are ignored.
 */
package com.lorredex.push;

import android.content.DialogInterface;

final class ProtectedAppsDialogListener implements DialogInterface.OnClickListener
{

	final AdpPushClient client;
	ProtectedAppsDialogListener( AdpPushClient client )
	{

		this.client = client;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{

		client.huaweiProtectedApps();
	}

}
