package com.batch.android.l.a;

/**
 * Stand-in for the push-service SDK's response that carries two values.
 */
public class c_2 {
    public final long a;
    public final long b;

    public c_2(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
