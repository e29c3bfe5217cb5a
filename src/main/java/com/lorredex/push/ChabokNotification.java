/*
 * Immutable values passed to sendNotification, where id serves as both the notification id and the
 * pending-intent request code.
 */
package com.lorredex.push;

/**
 * What an Android notification of a push message shows.
 */
final class ChabokNotification
{
	final int id;
	final String title;
	final String text;

	ChabokNotification( int id, String title, String text )
	{

		this.id = id;
		this.title = title;
		this.text = text;
	}
}
