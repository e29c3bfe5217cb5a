/*
 * Saves the checkbox state under "skipProtectedAppsMessage" on every change.
 */
package com.lorredex.push;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class SkipProtectedAppsListener implements CompoundButton.OnCheckedChangeListener
{

	final AdpPushClient client;
	final SharedPreferences.Editor editor;
	SkipProtectedAppsListener( AdpPushClient client, SharedPreferences.Editor editor )
	{

		this.client = client;
		this.editor = editor;
	}

	@Override
	public final void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
	{

		editor.putBoolean( "skipProtectedAppsMessage", isChecked );
		// apply commits every pending change on the shared editor and writes to disk
		// asynchronously.
		editor.apply();
	}

}
