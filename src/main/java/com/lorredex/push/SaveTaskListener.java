/*
 * Save listener that reads the callback and item from its SaveTask and reports that item on
 * success.
 */
package com.lorredex.push;

final class SaveTaskListener implements Storage.DataStore.SaveListener
{

	final SaveTask task;
	SaveTaskListener( SaveTask task )
	{

		this.task = task;
	}

	@Override
	public final void onSuccess()
	{

		task.callback.onSuccess( task.item );
	}
	@Override
	public final void onError( Throwable throwable )
	{

		task.callback.onFailure( throwable );
	}
}
