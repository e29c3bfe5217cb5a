/*
 * Holds only the ResultListener interface, with its success and error callbacks.
 */
package com.lorredex.push;

/**
 * Loads a value asynchronously and reports it to a listener.
 */
final class Loader
{
	interface ResultListener<T>
	{
		void onSuccess( T result );

		void onError( Throwable throwable );
	}
}
