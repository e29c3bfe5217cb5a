/*
 * Starts a data store save on a background thread with the client's beforeSend value; results
 * reach the callback through SaveTaskListener.
 */
package com.lorredex.push;

import android.os.AsyncTask;

final class SaveTask extends AsyncTask<Void, Void, Boolean>
{

	final AdpPushClient client;
	final Storage.DataStore store;
	final Callback callback;
	final Storage.Constants item;

	SaveTask( AdpPushClient client, Storage.DataStore store, Callback callback, Storage.Constants item )
	{

		this.client = client;
		this.store = store;
		this.callback = callback;
		this.item = item;
	}

	@Override
	protected final Boolean doInBackground( Void... params )
	{

		store.save( new SaveTaskListener( this ), client.beforeSend() );
		// Always true, even if the save fails; failures arrive only through the listener.
		return true;
	}

	@Override
	protected final void onPostExecute( Boolean aBoolean )
	{

	}
}
