/*
 * Builds SharedPreferencesManager instances for injection in one of two ways. get() pulls a
 * SharedPreferences from the stored provider on each call, while newInstance takes a preferences
 * object already in hand.
 */
package com.privevia.app.enduser.data.source.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the class {@link SharedPreferencesManager}.
 */
public final class SharedPreferencesManager_Factory implements Factory<SharedPreferencesManager> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SharedPreferencesManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public SharedPreferencesManager get() {
        // There is no caching here: each call constructs a new manager, so any single-instance
        // behavior has to come from a wrapping provider.
        return new SharedPreferencesManager(sharedPreferencesProvider.get());
    }

    public static SharedPreferencesManager_Factory create(
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new SharedPreferencesManager_Factory(sharedPreferencesProvider);
    }

    public static SharedPreferencesManager newInstance(SharedPreferences sharedPreferences) {
        return new SharedPreferencesManager(sharedPreferences);
    }
}
