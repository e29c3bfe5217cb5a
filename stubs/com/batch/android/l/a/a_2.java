package com.batch.android.l.a;

/**
 * Stand-in for the push-service SDK's campaign of any kind.
 */
public class a_2 {
}
