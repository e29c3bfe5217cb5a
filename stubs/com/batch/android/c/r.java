package com.batch.android.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push-service SDK's logger: it keeps each message, so that a caller can see it.
 */
public final class r {
    public static final List<String> messages = new ArrayList<>();

    public static void c(boolean internal, String message) {
        messages.add(message);
    }
}
