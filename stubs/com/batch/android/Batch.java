package com.batch.android;

/**
 * Stand-in for the push-service SDK's entry point (the SDK is not served here): it keeps what the
 * app hands it, so that a caller can see it, and displays nothing.
 */
public final class Batch {

    public static final class Push {

        public static boolean manualDisplay;
        public static BatchNotificationInterceptor notificationInterceptor;

        public static void setManualDisplay(boolean manualDisplay) {
            Push.manualDisplay = manualDisplay;
        }

        public static void setNotificationInterceptor(BatchNotificationInterceptor interceptor) {
            notificationInterceptor = interceptor;
        }
    }
}
