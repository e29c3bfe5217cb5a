/*
 * fromJson reads one JSON object with opt getters, so missing keys take defaults instead of
 * throwing, and toJson writes the same keys back. The channel is passed in alongside the JSON and
 * is never read or written as a key.
 */
package com.lorredex.push;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push message, sent and received as JSON; its channel comes from the topic.
 */
public class PushMessage extends ChabokMessage
{
	private String user;
	private String body;
	private long createdAt;
	private long expireAt;
	private JSONObject data;
	private boolean notify;
	private boolean inApp;

	public static PushMessage fromJson( String json, String channel ) throws JSONException
	{

		// Only malformed JSON throws JSONException here; absent keys do not.
		JSONObject object = new JSONObject( json );
		PushMessage message = new PushMessage();
		message.setId( object.optString( "id", null ) );
		message.setChannel( channel );
		message.user = object.optString( "user", null );
		// Defaults: body becomes empty text, createdAt and expireAt become 0, notify and inApp
		// become false, and id, user and data become null.
		message.body = object.optString( "body", "" );
		message.createdAt = object.optLong( "createdAt" );
		message.expireAt = object.optLong( "expireAt" );
		message.data = object.optJSONObject( "data" );
		message.notify = object.optBoolean( "notify" );
		message.inApp = object.optBoolean( "inApp" );
		return message;
	}

	public String toJson()
	{

		try
		{
			// A null id, user or data drops that key, because org.json put with null removes the
			// mapping; a message read without an id writes none back.
			return new JSONObject().put( "id", getId() ).put( "user", user ).put( "body", body )
					.put( "createdAt", createdAt ).put( "expireAt", expireAt ).put( "data", data )
					.put( "notify", notify ).put( "inApp", inApp ).toString();
		}
		catch ( JSONException e )
		{
			// put throws only for a null key or a non-finite number, and these fixed keys and long
			// and boolean values give neither.
			throw new IllegalStateException( e );
		}
	}

	public String getUser()
	{

		return user;
	}

	public void setUser( String user )
	{

		this.user = user;
	}

	public String getBody()
	{

		return body;
	}

	public void setBody( String body )
	{

		this.body = body;
	}

	public void setCreatedAt( long createdAt )
	{

		this.createdAt = createdAt;
	}

	public long getExpireAt()
	{

		return expireAt;
	}

	public JSONObject getData()
	{

		return data;
	}

	public boolean isNotify()
	{

		return notify;
	}

	public boolean isInApp()
	{

		return inApp;
	}
}
