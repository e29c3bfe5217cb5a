package com.lorredex.push;

/**
 * Type of message.
 */
enum MessageType
{
	/**
	 * Constants are lower-case, so name() yields message, event and track.
	 */
	message,
	event,
	track;
}
