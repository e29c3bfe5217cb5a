/*
 * Turns the result of a request into the next delay on the i_2 singleton. A successful response
 * picks a delay and a target method from its status, and a failure always uses the default delay.
 */
package com.batch.android.p.a.a;

import com.batch.android.FailReason;
import com.batch.android.i.i_2;

public class a_2 implements com.batch.android.p.a.a_2 {

    /**
     * Default delay in milliseconds, used on failure and whenever no status-specific delay was
     * set.
     */
    private static final long a = 15000;

    @Override
    public void a(com.batch.android.l.a.b_2 response) {
        boolean delayFound = false;

        switch (response.a()) {
            case BUMP:
                // Only a positive value counts. Zero or a negative value leaves delayFound false,
                // so the default delay applies instead.
                if (response.a > 0) {
                    i_2.a().c(response.a);
                    delayFound = true;
                }
                break;

            case OK:
                delayFound = true;
                break;

            case RECHECK:
                Long return_delay = response.b;
                // With b null the delay becomes 15000. A value of -3 becomes 0.
                if (return_delay == null) {
                    return_delay = a_2.a;
                }
                // Avoid negative values
                if (return_delay < 0) {
                    return_delay = 0L;
                }
                i_2.a().b(return_delay);
                delayFound = true;
                break;

            case RESEND:
                Long return_delay_resend = response.b;
                // Avoid negative values
                if (return_delay_resend == null || return_delay_resend < 0) {
                    return_delay_resend = 0L;
                }
                i_2.a().a(return_delay_resend);
                delayFound = true;
        }

        if (!delayFound) {
            // Wait 15 sec by default
            i_2.a().b(a);
        }
    }

    @Override
    public void a(FailReason reason) {
        i_2.a().b(a);
    }
}
