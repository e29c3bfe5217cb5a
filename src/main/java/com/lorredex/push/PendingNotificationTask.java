/*
 * Records a message as pending for in-app delivery when it has an id, then shows its notification
 * in every case.
 */
package com.lorredex.push;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

final class PendingNotificationTask implements Runnable
{
	final GcmMessageHandler handler;
	final String messageId;
	final String key;
	final Context context;
	final Class targetClass;
	final ChabokNotification notification;
	PendingNotificationTask( GcmMessageHandler handler, String messageId, String key, Context context, Class targetClass, ChabokNotification notification )
	{

		this.handler = handler;
		this.messageId = messageId;
		this.key = key;
		this.context = context;
		this.targetClass = targetClass;
		this.notification = notification;
	}

	@Override
	public final void run()
	{

		if ( messageId != null )
		{
			// Stored under the preference key "pendingInAppMsgs"; a missing set starts empty.
			Set<String> pendingInAppMsgs = GcmMessageHandler.getPreferences( handler ).getStringSet( "pendingInAppMsgs", null );
			if ( pendingInAppMsgs == null )
			{
				pendingInAppMsgs = new HashSet<>();
			}
			else
			{
				// A copy, so the preferences' cache stays as stored and the write below reaches disk.
				pendingInAppMsgs = new HashSet<>( pendingInAppMsgs );
			}
			// Entries join key and id, e.g. key "k1" with id "42" gives "k1_BAHDRPA_42"; because
			// this is a set, a repeated pair is stored once.
			pendingInAppMsgs.add( key + "_BAHDRPA_" + messageId );
			// apply writes asynchronously, so the notification below does not wait for the disk.
			GcmMessageHandler.getPreferences( handler ).edit().putStringSet( "pendingInAppMsgs", pendingInAppMsgs ).apply();
		}

		GcmMessageHandler.sendNotification( context, targetClass, notification );
	}

}
