package com.batch.android.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push-service SDK's global manager: it keeps the campaigns and the events it is
 * given, so that a caller can see them.
 */
public final class d_2 {
    private static final d_2 instance = new d_2();

    public final Campaigns campaigns = new Campaigns();
    public final List<Object> events = new ArrayList<>();

    public static d_2 a() {
        return instance;
    }

    public Campaigns j() {
        return campaigns;
    }

    public void a(com.batch.android.h.d.b_2 event) {
        events.add(event);
    }

    public static final class Campaigns {
        public final List<Object> applied = new ArrayList<>();

        public void a(Object campaign) {
            applied.add(campaign);
        }
    }
}
