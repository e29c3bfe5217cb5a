/*
 * Holds the name of one SharedPreferences file as a constant.
 */
package config;

public final class Constants {
	/**
	 * The push preferences: broker, credentials, subscriptions and caches.
	 */
	public static final String SHARED_PREFERENCES_NAME = "lorredex_push";
}
