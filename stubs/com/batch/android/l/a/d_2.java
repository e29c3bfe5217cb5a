package com.batch.android.l.a;

/**
 * Stand-in for the push-service SDK's local campaign: it keeps what it is given.
 */
public class d_2 extends a_2 {
    private final Object campaign;

    public d_2(Object campaign) {
        this.campaign = campaign;
    }

    public Object a() {
        return campaign;
    }
}
