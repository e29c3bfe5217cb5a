/*
 * Reports a typed result, or the throwable that ended the call.
 */
package com.lorredex.push;

/**
 * The outcome of an asynchronous push call.
 */
public interface Callback<T>
{
	void onSuccess( T data );

	void onFailure( Throwable exc );
}
