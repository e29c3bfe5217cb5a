/*
 * Tests how activity lifecycle changes drive the push service through the foreground tracking.
 * Each test reads the queue of started service intents, which startedActions drains; a first
 * resume must run the fresh-start work and send START, and only a pause that outlasts the check
 * and stop delays must send STOP.
 */
package com.lorredex.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PushForegroundTest extends PushTestSupport {

    private List<String> startedActions() {
        List<String> actions = new ArrayList<>();
        // getNextStartedService removes each intent it returns, so a later call sees only newer
        // starts.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void theFirstResumeRunsTheFreshStartAndStartsTheService() {
        // setup runs create, start and resume, so this counts as the app's first resume.
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(events.contains(AppState.LAUNCH) && events.contains(AppState.INSTALL));
        assertEquals(1, client.getPreferences().getInt("launchCount", 0));
        // A fresh start marks subscriptions dirty so they are sent again after connecting.
        assertTrue(client.getPreferences().getBoolean("subscriptionDirty", false));
        assertFalse(client.isFreshStart());
        assertEquals("[START]", startedActions().toString());
    }

    @Test
    public void onlyAPauseThatLastsSendsTheAppToTheBackgroundAndStopsTheService() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Drains the START from setup so only later starts are compared.
        startedActions();
        activity.pause();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Resuming 100 ms after the pause cancels the pending check, so even 120 s later no STOP
        // is queued.
        activity.resume();
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertEquals("[]", startedActions().toString());

        activity.pause();
        // The pause is first confirmed after CHECK_DELAY, then the service stop waits
        // BACKGROUND_STOP_DELAY more.
        ShadowLooper.idleMainLooper(ForegroundManager.CHECK_DELAY, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(AdpPushClient.BACKGROUND_STOP_DELAY, TimeUnit.MILLISECONDS);
        assertEquals("[STOP]", startedActions().toString());
    }
}
