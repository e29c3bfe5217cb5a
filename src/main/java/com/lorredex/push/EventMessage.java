/*
 * Adds an immutable event name and data string to ChabokMessage.
 */
package com.lorredex.push;

/**
 * A message on an event topic, app/{appId}/event/{eventName}/{deliveryId}.
 */
public class EventMessage extends ChabokMessage
{
	private final String eventName;
	private final String data;

	/**
	 * All three arguments are Strings, so calls with the arguments swapped still compile; the
	 * delivery id goes in the middle.
	 */
	public EventMessage( String eventName, String deliveryId, String data )
	{

		this.eventName = eventName;
		setId( deliveryId );
		this.data = data;
	}

	public String getEventName()
	{

		return eventName;
	}

	public String getData()
	{

		return data;
	}
}
