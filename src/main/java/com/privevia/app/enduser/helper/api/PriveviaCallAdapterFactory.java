/*
 * Plugs PriveviaCall into Retrofit as an API return type. The factory answers only for
 * PriveviaCall, reads its type argument as the body type, and wraps each Retrofit Call in
 * PriveviaCallAdapter. That adapter enqueues the call and, on the callback executor, sorts the
 * HTTP code or failure into exactly one PriveviaCallback method.
 */
package com.privevia.app.enduser.helper.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets the API interfaces return PriveviaCall. Each outcome reaches its PriveviaCallback method
 * through Retrofit's callback executor, the main thread on Android.
 */
public class PriveviaCallAdapterFactory extends CallAdapter.Factory {

	@Override
	public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
		// Returning null tells Retrofit to ask its other call adapter factories.
		if (getRawType(returnType) != PriveviaCall.class) {
			return null;
		}
		// Expects a parameterized return type: PriveviaCall<Foo> makes Foo the type the converter
		// parses.
		final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
		// Read once per API method; NetModule sets it to post on the main looper.
		final Executor callbackExecutor = retrofit.callbackExecutor();
		return new CallAdapter<Object, PriveviaCall<?>>() {
			@Override
			public Type responseType() {
				return responseType;
			}

			@Override
			public PriveviaCall<Object> adapt(Call<Object> call) {
				return new PriveviaCallAdapter<>(call, callbackExecutor);
			}
		};
	}

	static class PriveviaCallAdapter<T> implements PriveviaCall<T> {
		private final Call<T> call;
		private final Executor callbackExecutor;

		PriveviaCallAdapter(Call<T> call, Executor callbackExecutor) {
			this.call = call;
			this.callbackExecutor = callbackExecutor;
		}

		@Override
		public void enqueue(final PriveviaCallback<T> callback) {
			// Each Retrofit Call can be enqueued only once; use clone() to send the same request
			// again.
			call.enqueue(new Callback<T>() {
				@Override
				public void onResponse(Call<T> call, final Response<T> response) {
					callbackExecutor.execute(() -> {
						int code = response.code();
						// Order matters: 401 and 422 are checked before the general 4xx range, so
						// 422 goes to userError, not clientError. A 302 matches no branch and
						// reaches unexpectedError.
						if (code >= 200 && code < 300) {
							callback.success(response);
						} else if (code == 401) {
							callback.unauthenticated(response);
						} else if (code == 422) {
							callback.userError(response);
						} else if (code >= 400 && code < 500) {
							callback.clientError(response);
						} else if (code >= 500 && code < 600) {
							callback.serverError(response);
						} else {
							callback.unexpectedError(new RuntimeException("Unexpected response " + response));
						}
					});
				}

				@Override
				public void onFailure(Call<T> call, final Throwable t) {
					callbackExecutor.execute(() -> {
						// IOException covers timeouts and lost connections; anything else, such as
						// a parse error, is unexpected.
						if (t instanceof IOException) {
							callback.networkError((IOException) t);
						} else {
							callback.unexpectedError(t);
						}
					});
				}
			});
		}

		@Override
		public void cancel() {
			call.cancel();
		}

		@Override
		public PriveviaCall<T> clone() {
			// Gives a fresh, not yet sent Call for the same request, with the same executor.
			return new PriveviaCallAdapter<>(call.clone(), callbackExecutor);
		}
	}
}
