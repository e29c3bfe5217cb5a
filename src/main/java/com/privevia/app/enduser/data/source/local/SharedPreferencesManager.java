/*
 * Wraps an injected SharedPreferences store with typed accessors for a web URL, a token and a
 * notification flag. Each setter opens its own editor and commits one key, and each getter
 * supplies a default when the key was never written.
 */
package com.privevia.app.enduser.data.source.local;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedPreferencesManager {
    private SharedPreferences sharedPreferences;

    public static final String WEB_URL = "WEB_URL";
    public static final String TOKEN = "TOKEN";
    public static final String APP_SETTINGS = "PRIVEVIA";
    public static final String SEND_NOTIFICATION = "SEND_NOTIFICATION";


    @Inject
    public SharedPreferencesManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void setWebUrl(String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(WEB_URL, value);
        // commit() writes synchronously on the calling thread, so the value is persisted before
        // the method returns.
        editor.commit();
    }

    public String getWebUrl() {
        // Falls back to a fixed default URL until setWebUrl stores one.
        return sharedPreferences.getString(WEB_URL, "https://www.google.com/");
    }

    public void setToken(String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TOKEN, value);
        editor.commit();
    }

    public String getToken() {
        return sharedPreferences.getString(TOKEN, "");
    }

    /**
     * value must not be null, because unboxing a null Boolean into putBoolean throws
     * NullPointerException.
     */
    public void setSendNotification(Boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SEND_NOTIFICATION, value);
        editor.commit();
    }

    public Boolean getSendNotification() {
        return sharedPreferences.getBoolean(SEND_NOTIFICATION, false);
    }

}
