package com.privevia.app.enduser.helper.api;

public interface PriveviaCall<T> {
	void enqueue(PriveviaCallback<T> callback);

	void cancel();

	/**
	 * Narrows clone's return type, so callers get a PriveviaCall without casting.
	 */
	PriveviaCall<T> clone();
}
