/*
 * Tests the alarm-driven parts of the push service: the keep-alive alarm, the growing reconnect
 * delay, recovery from a lost broker, reactions to screen and network broadcasts, and a restart
 * after a device id change. Alarms are fired by building PushService with the alarm's saved
 * intent, which stands in for the system delivering it.
 */
package com.lorredex.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Keep-alive and reconnect, network and screen changes, and a device id change. */
@RunWith(RobolectricTestRunner.class)
public class PushKeepAliveTest extends PushTestSupport {

    /** What the system does when the alarm goes off: PushService gets its intent. */
    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        PendingIntent operation = alarm.operation;
        // startCommand(0, 1) passes no flags and start id 1, as for a first delivery.
        Robolectric.buildService(PushService.class, shadowOf(operation).getSavedIntent()).create().startCommand(0, 1);
    }

    @Test
    public void keepAliveAlarmRunsInPushServiceAndSetsTheNext() throws Exception {
        startConnected();
        ShadowAlarmManager.ScheduledAlarm first = alarm("KEEP_ALIVE");
        // The first keep-alive is set 180 s after now on the elapsed-realtime clock.
        assertEquals(SystemClock.elapsedRealtime() + 180 * 1000, first.getTriggerAtMs());
        // Moving the clock 60 s means the next alarm must land later than the first.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        fire(first);
        await(() -> { // the task cancels the alarm, then sets the next one
            ShadowAlarmManager.ScheduledAlarm next = alarm("KEEP_ALIVE");
            return next != null && next.getTriggerAtMs() > first.getTriggerAtMs();
        });
        assertTrue(PushServiceManager.getInstance(app).isConnected());
    }

    @Test
    public void reconnectBacksOffFrom2sTo120sThenStartsOver() {
        PushServiceManager manager = PushServiceManager.getInstance(app);
        List<Long> delays = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            manager.scheduleReconnect();
            // Adding 500 before dividing rounds the remaining milliseconds to whole seconds, e.g.
            // 1996 ms gives 2.
            delays.add((alarm("RECONNECT").getTriggerAtMs() - System.currentTimeMillis() + 500) / 1000);
        }
        // Each delay doubles from 2 s; 64 doubled would be 128 but is capped at 120, and the call
        // after the cap starts again at 2.
        assertEquals("[2, 4, 8, 16, 32, 64, 120, 2]", delays.toString());
    }

    @Test
    public void aLostConnectionIsRetriedByTheReconnectAlarm() throws Exception {
        PushServiceManager manager = startConnected();
        // Stopping the broker drops the live connection, which should schedule a reconnect.
        broker.stopServer();
        await(() -> alarm("RECONNECT") != null);
        assertTrue(events.contains(ConnectionStatus.DISCONNECTED));
        // The broker comes back before the alarm fires, so the retry can connect.
        startBrokerOnPort();
        fire(alarm("RECONNECT"));
        await(manager::isConnected);
    }

    @Test
    public void networkAndScreenChangesReconnectOrCancel() throws Exception {
        PushServiceManager manager = PushServiceManager.getInstance(app);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // With the screen off, a connectivity change must not connect.
        await(() -> !PushServiceManager.isScreenOn());
        assertFalse(manager.isConnected());

        // Turning the screen on is expected to trigger the connection.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        await(manager::isConnected);

        manager.scheduleReconnect();
        // With no active network, the pending reconnect alarm must be cancelled.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> alarm("RECONNECT") == null);
    }

    @Test
    public void aDeviceIdChangeRestartsWithDirtySubscriptions() throws Exception {
        PushServiceManager manager = startConnected();
        await(() -> !client.getPreferences().getBoolean("subscriptionDirty", true));
        // Cleared so the next started service can only be the restart.
        shadowOf(app).clearStartedServices();
        client.eventBus.post(PushEventType.DeviceIdChange);
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals("RESTART", restart.getAction());
        assertTrue(client.getPreferences().getBoolean("subscriptionDirty", false));

        // Running the restart intent must reconnect and then clear the dirty flag by
        // resubscribing.
        Robolectric.buildService(PushService.class, restart).create().startCommand(0, 1);
        await(() -> manager.isConnected() && !client.getPreferences().getBoolean("subscriptionDirty", true));
    }
}
