package io.adtrace.sdk;

/**
 * Stand-in for the ad-tracking SDK's callback for the device's ad id.
 */
public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
