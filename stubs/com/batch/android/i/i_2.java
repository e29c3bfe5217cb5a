package com.batch.android.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push-service SDK's module that schedules its next request: each call is kept,
 * as its name and values, so that a caller can see it.
 */
public final class i_2 {
    private static final i_2 instance = new i_2();

    public final List<String> calls = new ArrayList<>();

    public static i_2 a() {
        return instance;
    }

    public void a(long delay) {
        calls.add("a " + delay);
    }

    public void b(long delay) {
        calls.add("b " + delay);
    }

    public void c(long delay) {
        calls.add("c " + delay);
    }

    public void a(long first, long second) {
        calls.add("a " + first + " " + second);
    }
}
