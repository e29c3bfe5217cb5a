/*
 * Passes a response's two values to the i_2 singleton on success, and a fixed 5000 delay on
 * failure.
 */
package com.batch.android.p.a.a;

import com.batch.android.FailReason;
import com.batch.android.i.i_2;

public class b_2 implements com.batch.android.p.a.b_2 {

    @Override
    public void a(com.batch.android.l.a.c_2 response) {
        i_2.a().a(response.a, response.b);
    }

    @Override
    public void a(FailReason reason) {
        // Try again in 5sec
        i_2.a().a(5000);
    }
}
