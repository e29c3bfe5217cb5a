/*
 * Wraps one token string, set at construction and read back unchanged.
 */
package com.lorredex.push;

public final class TokenHolder
{
	private String token;

	public TokenHolder( String token )
	{

		this.token = token;
	}

	public final String getToken()
	{

		return token;
	}
}
