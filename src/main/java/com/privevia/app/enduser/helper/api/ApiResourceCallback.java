/*
 * Adapts the seven outcome methods of PriveviaCallback into one success path and one error path on
 * a RequestCallback. Each method wraps the HTTP code and message, or the exception message, in the
 * ApiResource factory that matches the outcome, so callers only switch on the resource.
 */
package com.privevia.app.enduser.helper.api;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Response;

/**
 * Turns each outcome of a PriveviaCall into the matching ApiResource for a RequestCallback.
 */
public class ApiResourceCallback<T> implements PriveviaCallback<T> {
	private final RequestCallback<ApiResource> requestCallback;

	public ApiResourceCallback(RequestCallback<ApiResource> requestCallback) {
		this.requestCallback = requestCallback;
	}

	@Override
	public void success(Response<T> response) {
		// Success carries the parsed body with the status code, e.g. 201 stays 201.
		requestCallback.onSuccess(ApiResource.success(response.body(), response.code()));
	}

	@Override
	public void unauthenticated(Response<?> response) {
		requestCallback.onError(ApiResource.unauthenticated(response.code(), response.message()));
	}

	@Override
	public void clientError(Response<?> response) {
		// When driven by PriveviaCallAdapter, 401 and 422 never reach here, since they go to
		// unauthenticated and userError.
		int code = response.code();
		String message = response.message();
		if (code == 403) {
			requestCallback.onError(ApiResource.forbidden(code, message));
		} else if (code == 404) {
			requestCallback.onError(ApiResource.notFound(code, message));
		} else if (code == 429) {
			requestCallback.onError(ApiResource.tooMany(code, message));
		} else {
			// Any other 4xx, e.g. 400 or 409, becomes badRequest with no payload.
			requestCallback.onError(ApiResource.badRequest(null, code, message));
		}
	}

	@Override
	public void serverError(Response<?> response) {
		requestCallback.onError(ApiResource.serverError(response.code(), response.message()));
	}

	@Override
	public void networkError(IOException e) {
		if (e instanceof SocketTimeoutException) {
			// String.valueOf turns a null exception message into the text "null" rather than
			// passing null on.
			requestCallback.onError(ApiResource.onTimeOutError(String.valueOf(e.getMessage())));
		} else {
			// There is no HTTP response on a network failure, so the code is 0.
			requestCallback.onError(ApiResource.networkError(0, String.valueOf(e.getMessage())));
		}
	}

	@Override
	public void unexpectedError(Throwable t) {
		requestCallback.onError(ApiResource.unexpectedError(String.valueOf(t.getMessage())));
	}

	@Override
	public void userError(Response<?> response) {
		// Called for 422, which PriveviaCallAdapter routes here.
		requestCallback.onError(ApiResource.unProcessable(response.code(), response.message()));
	}
}
