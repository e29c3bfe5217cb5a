/*
 * Builds and posts one system notification per call from a ChabokNotification, creating the
 * notification channel first on Android 8 and later. The static sendNotification needs no
 * instance; an instance only carries a context for getPreferences.
 */
package com.lorredex.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import config.Constants;

/**
 * Shows push messages as Android notifications.
 */
final class GcmMessageHandler
{
	/**
	 * Used both to create the channel and by the builder; on Android 8 and later, a notification
	 * whose channel does not exist is not shown.
	 */
	static final String CHANNEL_ID = "push";

	final Context context;

	GcmMessageHandler( Context context )
	{

		this.context = context;
	}

	static SharedPreferences getPreferences( GcmMessageHandler handler )
	{

		return handler.context.getSharedPreferences( Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE );
	}

	/**
	 * A tap opens targetClass, or the app's launcher activity when it is null.
	 */
	static void sendNotification( Context context, Class targetClass, ChabokNotification notification )
	{

		// getLaunchIntentForPackage returns null when the app has no launcher activity, and the
		// notification is then posted without a tap action.
		Intent intent = targetClass != null ? new Intent( context, targetClass )
				: context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
		NotificationManager manager = ( NotificationManager ) context.getSystemService( Context.NOTIFICATION_SERVICE );
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
		{
			// Creating a channel that already exists with the same settings has no further effect,
			// so this runs on every call.
			manager.createNotificationChannel( new NotificationChannel( CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT ) );
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder( context, CHANNEL_ID )
				.setSmallIcon( android.R.drawable.stat_notify_chat )
				.setContentTitle( notification.title )
				.setContentText( notification.text )
				.setAutoCancel( true );
		if ( intent != null )
		{
			// Because notification.id is also the request code, a later notification with the same
			// id updates this pending intent through FLAG_UPDATE_CURRENT and replaces the
			// notification through notify.
			builder.setContentIntent( PendingIntent.getActivity( context, notification.id, intent, PendingIntent.FLAG_UPDATE_CURRENT ) );
		}
		manager.notify( notification.id, builder.build() );
	}
}
