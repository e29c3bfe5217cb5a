package com.batch.android.h.d;

/**
 * Stand-in for the push-service SDK's event that local campaigns were applied.
 */
public class b_2 {
}
