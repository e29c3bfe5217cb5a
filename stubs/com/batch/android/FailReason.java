package com.batch.android;

/**
 * Stand-in for the push-service SDK's reasons why a request to its server failed.
 */
public enum FailReason {
    NETWORK_ERROR,
    UNEXPECTED_ERROR
}
