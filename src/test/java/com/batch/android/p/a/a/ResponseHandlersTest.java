/*
 * Tests three response handlers by feeding each a response or a FailReason and checking the calls
 * recorded on shared singleton recorders. The @Before method empties every recorder so one test
 * never sees another's entries, and the delays helper clears the call list again so each assertion
 * sees only the call its own response causes.
 */
package com.batch.android.p.a.a;

import static org.junit.Assert.assertEquals;

import com.batch.android.FailReason;
import com.batch.android.c.r;
import com.batch.android.i.d_2;
import com.batch.android.i.i_2;
import com.batch.android.l.a.b_2.Kind;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ResponseHandlersTest {

    @Before
    public void clear() {
        i_2.a().calls.clear();
        d_2.a().campaigns.applied.clear();
        d_2.a().events.clear();
        r.messages.clear();
    }

    /**
     * Returns the recorded list itself, not a copy, so it must be checked before the next call
     * clears it.
     */
    private static List<String> delays(Kind kind, long value, Long delay) {
        i_2.a().calls.clear();
        new a_2().a(new com.batch.android.l.a.b_2(kind, value, delay));
        return i_2.a().calls;
    }

    @Test
    public void nextDelayFollowsTheResponseKind() {
        assertEquals(Arrays.asList("c 30"), delays(Kind.BUMP, 30, null));
        // A value of 0 with BUMP gives the 15000 default instead of "c 0".
        assertEquals(Arrays.asList("b 15000"), delays(Kind.BUMP, 0, null));
        // OK records nothing at all.
        assertEquals(Arrays.asList(), delays(Kind.OK, 0, null));
        // RECHECK uses the given delay; null falls back to 15000 and a negative delay such as -5
        // becomes 0.
        assertEquals(Arrays.asList("b 700"), delays(Kind.RECHECK, 0, 700L));
        assertEquals(Arrays.asList("b 15000"), delays(Kind.RECHECK, 0, null));
        assertEquals(Arrays.asList("b 0"), delays(Kind.RECHECK, 0, -5L));
        assertEquals(Arrays.asList("a 900"), delays(Kind.RESEND, 0, 900L));
        // RESEND with no delay gives 0, not the 15000 default.
        assertEquals(Arrays.asList("a 0"), delays(Kind.RESEND, 0, null));

        // Cleared by hand because this failure case does not go through the helper.
        i_2.a().calls.clear();
        new a_2().a(FailReason.NETWORK_ERROR);
        assertEquals(Arrays.asList("b 15000"), i_2.a().calls);
    }

    @Test
    public void bothValuesAreForwardedAndAFailureRetriesIn5s() {
        new b_2().a(new com.batch.android.l.a.c_2(4, 9));
        new b_2().a(FailReason.NETWORK_ERROR);
        // One success records both values in one entry, then a failure adds a 5000 ms retry.
        assertEquals(Arrays.asList("a 4 9", "a 5000"), i_2.a().calls);
    }

    @Test
    public void onlyLocalCampaignsAreAppliedAndAFailureIsLogged() {
        // The middle entry is of another type and is expected to be skipped, leaving two applied
        // names and two events.
        new c_2().a(Arrays.asList(new com.batch.android.l.a.d_2("first"), new com.batch.android.l.a.a_2(),
                new com.batch.android.l.a.d_2("second")));
        assertEquals(Arrays.asList("first", "second"), d_2.a().campaigns.applied);
        assertEquals(2, d_2.a().events.size());

        new c_2().a(FailReason.UNEXPECTED_ERROR);
        // A failure is expected to log a message ending in the FailReason name.
        assertEquals(Arrays.asList("Error while refreshing local campaigns: UNEXPECTED_ERROR"), r.messages);
    }
}
