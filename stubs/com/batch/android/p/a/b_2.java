package com.batch.android.p.a;

import com.batch.android.FailReason;

/**
 * Stand-in for the push-service SDK's listener of one kind of server response.
 */
public interface b_2 {
    void a(com.batch.android.l.a.c_2 response);

    void a(FailReason reason);
}
