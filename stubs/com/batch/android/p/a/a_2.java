package com.batch.android.p.a;

import com.batch.android.FailReason;

/**
 * Stand-in for the push-service SDK's listener of one kind of server response.
 */
public interface a_2 {
    void a(com.batch.android.l.a.b_2 response);

    void a(FailReason reason);
}
