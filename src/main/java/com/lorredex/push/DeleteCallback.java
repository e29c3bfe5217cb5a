/*
 * Logs the outcome of a delete: success at warning level with the item's id and text, failure at
 * error level with only the exception's string and no stack trace.
 */
package com.lorredex.push;

import android.util.Log;

final class DeleteCallback implements Callback<Storage.Constants>
{

	final AdpPushClient client;
	DeleteCallback( AdpPushClient client )
	{

		this.client = client;
	}

	@Override
	public final void onSuccess( Storage.Constants data )
	{

		Log.w( AdpPushClient.TAG, "Deleted " + data.getId() + ": " + data );
	}

	@Override
	public final void onFailure( Throwable exc )
	{

		Log.e( AdpPushClient.TAG, "Delete Error " + exc );
	}
}
