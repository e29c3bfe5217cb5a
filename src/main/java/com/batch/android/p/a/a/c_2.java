/*
 * Handles a refreshed list of campaigns and acts only on entries that are d_2 instances. Each
 * match has its a() value passed to the global manager's j() object, and then a new b_2 instance
 * is handed to the manager. A failure is only logged.
 */
package com.batch.android.p.a.a;

import com.batch.android.FailReason;
import com.batch.android.c.r;

import java.util.List;

public class c_2 implements com.batch.android.p.a.c_2 {

    @Override
    public void a(List<com.batch.android.l.a.a_2> campaigns) {
        // Entries of other types are skipped silently, and an empty list does nothing.
        for (com.batch.android.l.a.a_2 campaign : campaigns) {
            if (campaign instanceof com.batch.android.l.a.d_2) {
                a((com.batch.android.l.a.d_2) campaign);
            }
        }
    }

    @Override
    public void a(FailReason reason) {
        r.c(true, "Error while refreshing local campaigns: " + reason.toString());
    }

    private void a(com.batch.android.l.a.d_2 campaign) {
        com.batch.android.i.d_2 globalManager = com.batch.android.i.d_2.a();
        globalManager.j().a(campaign.a());
        globalManager.a(new com.batch.android.h.d.b_2());
    }
}
