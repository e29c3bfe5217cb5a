/*
 * Namespace for Api and its Listener, which receives a string response or a throwable.
 */
package com.lorredex.push;

/**
 * The push server's remote API, which answers with strings.
 */
final class Remote
{
	interface Api
	{
		interface Listener
		{
			void onSuccess( String response );

			void onError( Throwable throwable );
		}
	}
}
