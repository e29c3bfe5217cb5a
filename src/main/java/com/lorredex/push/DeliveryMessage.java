/*
 * Adds an immutable body to ChabokMessage; the channel stays null unless setChannel is called.
 */
package com.lorredex.push;

/**
 * A delivery report: its id is the id of the delivered message.
 */
public class DeliveryMessage extends ChabokMessage
{
	private final String body;

	public DeliveryMessage( String deliveryId, String body )
	{

		setId( deliveryId );
		this.body = body;
	}

	public String getBody()
	{

		return body;
	}
}
