/*
 * Tests the push service's START and STOP paths against a broker, using a second MQTT client as a
 * peer to watch and send messages. The start test seeds stored topics and one offline cache entry
 * before START, then waits for the connection, the flush of the cache and the resubscription. The
 * stop test checks that STOP removes alarms, receivers, event subscribers and the binder and
 * reports DISCONNECTED.
 */
package com.lorredex.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PushConnectTest extends PushTestSupport {

    @Test
    public void startConnectsResubscribesAndSendsTheOfflineCache() throws Exception {
        MqttClient peer = peer();
        List<String> published = new CopyOnWriteArrayList<>();
        // The wildcard catches every publish topic; each arrival is recorded as topic, a space,
        // then the payload.
        peer.subscribe("app/app1/publish/#", (topic, message) -> published.add(topic + " " + new String(message.getPayload())));
        // The cache entry joins the topic, the JSON payload and two further fields with "_:_", the
        // form the service reads back.
        client.getPreferences().edit().putStringSet("topics", new HashSet<>(Arrays.asList("news")))
                .putStringSet("offlineCache", new HashSet<>(Arrays.asList("app/app1/publish/public/default_:_{\"id\":\"o1\"}_:_1_:_false")))
                .commit();

        PushServiceManager manager = PushServiceManager.getInstance(app);
        assertEquals(ConnectionStatus.DISCONNECTED, manager.getStatus());
        perform("START");
        await(manager::isConnected);
        assertEquals(ConnectionStatus.CONNECTED, manager.getStatus());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PushService.class);
        // The shadow ActivityManager reports no running services until told, so the test registers
        // PushService before calling isRunning.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        assertTrue(PushServiceManager.isRunning(app));
        await(() -> events.contains(ConnectionStatus.CONNECTING) && events.contains(ConnectionStatus.CONNECTED));
        // The cached entry must arrive split into its topic and payload, e.g. topic
        // "app/app1/publish/public/default" with body {"id":"o1"}.
        await(() -> published.contains("app/app1/publish/public/default {\"id\":\"o1\"}"));
        // A flushed cache is left empty, not removed.
        assertTrue(client.getPreferences().getStringSet("offlineCache", null).isEmpty());

        // the stored topic was subscribed again: a message on it arrives
        await(() -> !client.getPreferences().getBoolean("subscriptionDirty", true));
        // Sent with QoS 1 on the user's "news" topic, which was only in the stored topics.
        peer.publish("app/app1/user/user1/news", "{\"id\":\"n1\",\"body\":\"hello\"}".getBytes(), 1, false);
        await(() -> events.stream().anyMatch(e -> e instanceof PushMessage && "hello".equals(((PushMessage) e).getBody())));
        // Disconnecting the peer keeps its connection from outliving the test.
        peer.disconnect();
    }

    @Test
    public void stopDisconnectsAndUnregistersEverything() throws Exception {
        PushServiceManager manager = startConnected();
        assertNotNull(alarm("KEEP_ALIVE"));
        // Schedules a reconnect so the test can check that STOP also cancels that alarm.
        manager.scheduleReconnect();
        perform("STOP");
        assertNull(alarm("KEEP_ALIVE"));
        assertNull(alarm("RECONNECT"));
        assertFalse(manager.isConnected());
        assertEquals(ConnectionStatus.DISCONNECTED, manager.getStatus());
        assertTrue(events.contains(ConnectionStatus.DISCONNECTED));
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // No screen or network receiver may remain registered after STOP.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            assertFalse(receiver instanceof ScreenStateReceiver || receiver instanceof NetworkConnectionIntentReceiver);
        }
        // The test's own recorder is removed first, so any remaining subscriber would belong to
        // the service.
        client.eventBus.unregister(recorder);
        assertFalse(client.eventBus.hasSubscriberForEvent(PushEventType.class));
        assertNull(manager.binder);
    }
}
