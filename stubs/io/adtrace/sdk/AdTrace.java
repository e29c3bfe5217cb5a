package io.adtrace.sdk;

import android.content.Context;

/**
 * Stand-in for the ad-tracking SDK (not served here): it keeps the config and counts the resumes
 * and pauses it is told of; it sends nothing, so no ad id or device id is ever known.
 */
public final class AdTrace {

    public static AdTraceConfig config;
    public static int resumed;
    public static int paused;

    public static void onCreate(AdTraceConfig adTraceConfig) {
        config = adTraceConfig;
    }

    public static void onResume() {
        resumed++;
    }

    public static void onPause() {
        paused++;
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdsRead) {
        // Answers null at once; the SDK passes the device's ad id.
        onDeviceIdsRead.onGoogleAdIdRead(null);
    }

    public static String getAdid() {
        return null;
    }
}
