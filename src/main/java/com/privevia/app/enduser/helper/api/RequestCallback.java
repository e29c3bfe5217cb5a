/*
 * Signals loading, success with data, or failure, where the error has the data's type T.
 */
package com.privevia.app.enduser.helper.api;

public interface RequestCallback<T> {

	void onSuccess(T data);

	void onError(T error);

	void onLoading();
}
