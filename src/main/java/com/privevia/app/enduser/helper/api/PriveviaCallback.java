/*
 * Receives the outcome of an asynchronous call through one method per result kind: HTTP response
 * categories, a network IOException, or any other Throwable.
 */
package com.privevia.app.enduser.helper.api;

import java.io.IOException;

import retrofit2.Response;

public interface PriveviaCallback<T> {
	void success(Response<T> response);

	void unauthenticated(Response<?> response);

	void clientError(Response<?> response);

	void serverError(Response<?> response);

	void networkError(IOException e);

	void unexpectedError(Throwable t);

	void userError(Response<?> response);
}
