package com.batch.android.l.a;

/**
 * Stand-in for the push-service SDK's response that names what to do next, with a value and an
 * optional delay.
 */
public class b_2 {

    public enum Kind {
        BUMP, OK, RECHECK, RESEND
    }

    private final Kind kind;
    public final long a;
    public final Long b;

    public b_2(Kind kind, long a, Long b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    public Kind a() {
        return kind;
    }
}
