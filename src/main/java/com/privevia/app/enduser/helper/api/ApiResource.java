/*
 * Wraps the result of an API call as a Status plus optional data, a numeric code and a message,
 * built through the named static factories. Each factory fixes one Status and passes only some
 * fields. The fields it leaves out keep Java defaults, so data and message can be null and code
 * can be 0.
 */
package com.privevia.app.enduser.helper.api;

public class ApiResource<T> {
	public T data;
	public int code;
	public String message;
	public Status status;

	public ApiResource(Status status, T data, int code, String message) {
		this.data = data;
		this.code = code;
		this.status = status;
		this.message = message;
	}

	public ApiResource(Status status, int code, String message) {
		this.status = status;
		this.code = code;
		this.message = message;
	}

	public ApiResource(Status status, T data) {
		this.status = status;
		this.data = data;
	}

	public ApiResource(Status status, String message) {
		this.status = status;
		this.message = message;
	}

	public ApiResource(Status status) {
		this.status = status;
	}

	/**
	 * A success result carries no message. badRequest is the only error factory that also keeps
	 * response data.
	 */
	public static <T> ApiResource<T> success(T data, int code) {
		return new ApiResource<>(Status.SUCCESS, data, code, null);
	}

	public static <T> ApiResource<T> badRequest(T data, int code, String message) {
		return new ApiResource<>(Status.BAD_REQUEST, data, code, message);
	}

	public static <T> ApiResource<T> unauthenticated(int code, String message) {
		return new ApiResource<>(Status.UNAUTHENTICATED, code, message);
	}

	public static <T> ApiResource<T> forbidden(int code, String message) {
		return new ApiResource<>(Status.FORBIDDEN, code, message);
	}

	public static <T> ApiResource<T> notFound(int code, String message) {
		return new ApiResource<>(Status.NOT_FOUND, code, message);
	}

	public static <T> ApiResource<T> unProcessable(int code, String message) {
		return new ApiResource<>(Status.UN_PROCESSABLE, code, message);
	}

	public static <T> ApiResource<T> serverError(int code, String message) {
		return new ApiResource<>(Status.SERVER_ERROR, code, message);
	}
	/**
	 * Null data is passed explicitly to reach the four-argument constructor; the result is the
	 * same as leaving data unset.
	 */
	public static <T> ApiResource<T> networkError(int code, String message) {
		return new ApiResource<>(Status.NETWORK_ERROR,null, code, message);
	}

	/**
	 * Timeout, unexpected and refresh_token results take no code, so their code reads 0.
	 */
	public static <T> ApiResource<T> onTimeOutError(String message) {
		return new ApiResource<>(Status.TIMEOUT_ERROR, message);
	}

	public static <T> ApiResource<T> unexpectedError(String message) {
		return new ApiResource<>(Status.UNEXPECTED_ERROR, message);
	}

	public static <T> ApiResource<T> refresh_token() {
		return new ApiResource<>(Status.REFRESH_TOKEN);
	}

	public static <T> ApiResource<T> tooMany(int code, String message) {
		return new ApiResource<>(Status.TOO_MANY, code, message);
	}

	public static <T> ApiResource<T> found(int code, String message) {
		return new ApiResource<>(Status.FOUND, code, message);
	}

	/**
	 * Each of the 13 Status values is produced by exactly one static factory above.
	 */
	public enum Status {
		SUCCESS,
		BAD_REQUEST,
		UNAUTHENTICATED,
		FORBIDDEN,
		NOT_FOUND,
		UN_PROCESSABLE,
		SERVER_ERROR,
		NETWORK_ERROR,
		TIMEOUT_ERROR,
		UNEXPECTED_ERROR,
		REFRESH_TOKEN,
		TOO_MANY,
		FOUND,
	}
}
