/*
 * Base class holding the id and channel shared by PushMessage, DeliveryMessage and EventMessage;
 * each subclass adds its own payload fields.
 */
package com.lorredex.push;

/**
 * A message that arrived on one of the app's topics.
 */
public class ChabokMessage
{
	private String id;
	private String channel;

	public String getId()
	{

		return id;
	}

	public void setId( String id )
	{

		this.id = id;
	}

	public String getChannel()
	{

		return channel;
	}

	public void setChannel( String channel )
	{

		this.channel = channel;
	}

	/**
	 * The action of the broadcast that announces this message.
	 */
	public String getIntentType()
	{

		// Every subclass shown here returns this same constant, since none of them overrides it.
		return "com.lorredex.push.client.MSGRECVD";
	}
}
