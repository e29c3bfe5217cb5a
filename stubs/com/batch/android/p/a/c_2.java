package com.batch.android.p.a;

import com.batch.android.FailReason;

import java.util.List;

/**
 * Stand-in for the push-service SDK's listener of the local campaigns response.
 */
public interface c_2 {
    void a(List<com.batch.android.l.a.a_2> campaigns);

    void a(FailReason reason);
}
