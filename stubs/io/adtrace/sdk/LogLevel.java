package io.adtrace.sdk;

/**
 * Stand-in for the ad-tracking SDK's log levels.
 */
public enum LogLevel {
    /**
     * Only VERBOSE in this stub; the SDK's enum has quieter levels too.
     */
    VERBOSE
}
