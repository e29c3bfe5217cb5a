/*
 * Exercises the receive path end to end. A test subscribes a channel over a live broker
 * connection, and a peer MQTT client publishes JSON payloads on the resolved topic. The assertions
 * then read the PushMessage events the support class records, along with broadcasts, preferences
 * and the preferences file. subscribed() and bodies() are the shared steps. Every test relies on
 * the connection being fully up before it publishes, and on await() pumping the main looper so
 * that posted events arrive.
 */
package com.lorredex.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.QueuedWork;
import android.content.Intent;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PushReceiveTest extends PushTestSupport {

    /**
     * Starts the service, waits for the connection, then subscribes and waits until the callback
     * reports the string "true"; a failure stores the Throwable instead, so the wait times out
     * rather than passing.
     */
    private PushServiceManager subscribed(String channel) throws Exception {
        PushServiceManager manager = startConnected();
        // A one-element array lets the anonymous callback write a result that the lambda below can
        // read.
        Object[] done = new Object[1];
        manager.subscribeChannel(channel, false, new Callback<String>() {
            public void onSuccess(String data) { done[0] = data; }
            public void onFailure(Throwable exc) { done[0] = exc; }
        });
        await(() -> "true".equals(done[0]));
        return manager;
    }

    /**
     * Joins the bodies of recorded PushMessage events in arrival order and skips other event
     * types, so "first,second" checks both content and order.
     */
    private String bodies() {
        return events.stream().filter(e -> e instanceof PushMessage).map(e -> ((PushMessage) e).getBody())
                .collect(Collectors.joining(","));
    }

    @Test
    public void aPushMessageIsBroadcastAndPostedOnceAndDuplicatesAreDropped() throws Exception {
        subscribed("default");
        // nanoTime makes the id unique per run, so an id seen in an earlier test cannot cause this
        // message to be dropped as a duplicate.
        String id = "r" + System.nanoTime();
        MqttClient peer = peer();
        String json = "{\"id\":\"" + id + "\",\"body\":\"first\"}";
        peer.publish("app/app1/user/public/default", json.getBytes(), 1, false);
        // Same id as the previous publish, so only one "first" body may be recorded.
        peer.publish("app/app1/user/public/default", json.getBytes(), 1, false);
        // Appending "x" gives a different id, so this message is delivered as "second".
        peer.publish("app/app1/user/public/default", ("{\"id\":\"" + id + "x\",\"body\":\"second\"}").getBytes(), 1, false);
        await(() -> bodies().equals("first,second"));
        // get() throws if no broadcast with this action was sent.
        Intent broadcast = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.lorredex.push.client.MSGRECVD".equals(i.getAction())).findFirst().get();
        assertEquals("public/default", broadcast.getStringExtra("com.lorredex.push.client.MSGRECVD_TOPIC"));
        // The broadcast carries the whole raw JSON payload, not just the body.
        assertEquals(json, broadcast.getStringExtra("com.lorredex.push.client.MSGRECVD_MSGBODY"));
        peer.disconnect();
    }

    @Test
    public void expiredAndBibbMessagesAreDropped() throws Exception {
        subscribed("default");
        MqttClient peer = peer();
        // expireAt is in epoch milliseconds: now - 1000 is already past, while now + 60000 is a
        // minute ahead.
        long now = System.currentTimeMillis();
        peer.publish("app/app1/user/public/default", ("{\"id\":\"e" + now + "\",\"body\":\"old\",\"expireAt\":" + (now - 1000) + "}").getBytes(), 1, false);
        peer.publish("app/app1/user/public/default", ("{\"id\":\"b" + now + "\",\"body\":\"BIBB ping\"}").getBytes(), 1, false);
        peer.publish("app/app1/user/public/default", ("{\"id\":\"l" + now + "\",\"body\":\"live\",\"expireAt\":" + (now + 60000) + "}").getBytes(), 1, false);
        // Waits for the last of the three publishes; the equality check then shows the expired and
        // BIBB messages produced no event.
        await(() -> bodies().contains("live"));
        assertEquals("live", bodies());
        peer.disconnect();
    }

    @Test
    public void commandsSetKeepAlivesAndEcho() throws Exception {
        // "private/default" resolves to app/app1/user/user1/default, the topic the commands below
        // are published on.
        subscribed("private/default");
        // Seeds a data keep-alive so the zero-valued command below has a key to remove.
        client.getPreferences().edit().putInt("ka-data", 90).commit();
        MqttClient peer = peer();
        long now = System.nanoTime();
        String topic = "app/app1/user/user1/default";
        peer.publish(topic, ("{\"id\":\"c1" + now + "\",\"data\":{\"chabokCmd\":\"set-ka-wifi 60\"}}").getBytes(), 1, false);
        // A value of 0 removes the key rather than storing 0, as the assertion below checks.
        peer.publish(topic, ("{\"id\":\"c2" + now + "\",\"data\":{\"chabokCmd\":\"set-ka-data 0\"}}").getBytes(), 1, false);
        peer.publish(topic, ("{\"id\":\"c3" + now + "\",\"data\":{\"chabokCmd\":\"jordan user1 pong\"}}").getBytes(), 1, false);
        // Only the third command yields a recorded message, with body "pong"; the two set commands
        // add no PushMessage.
        await(() -> bodies().equals("pong"));
        assertEquals(60, client.getPreferences().getInt("ka-wifi", 0));
        assertFalse(client.getPreferences().contains("ka-data"));
        peer.disconnect();
    }

    @Test
    public void inAppMessagesWaitForTheEndOfAFreshStart() throws Exception {
        subscribed("default");
        MqttClient peer = peer();
        peer.publish("app/app1/user/public/default", ("{\"id\":\"i" + System.nanoTime() + "\",\"body\":\"in app\",\"inApp\":true}").getBytes(), 1, false);
        // While the start still counts as fresh, the in-app message is held in the
        // pendingInAppMsgs preference and no event is recorded.
        await(() -> client.getPreferences().getStringSet("pendingInAppMsgs", null) != null);
        assertEquals("", bodies());

        // Creating and resuming an activity ends the fresh start, which releases the held message.
        Robolectric.buildActivity(Activity.class).setup();
        assertFalse(client.isFreshStart());
        await(() -> bodies().equals("in app"));
        // The released message is removed from the stored set, leaving it empty rather than null.
        assertTrue(client.getPreferences().getStringSet("pendingInAppMsgs", null).isEmpty());
        peer.disconnect();

        // a pending notification joins the stored set, on disk too
        new PendingNotificationTask(new GcmMessageHandler(app), "2", "k", app, null, new ChabokNotification(2, "t", "x")).run();
        // Waits for SharedPreferences writes queued by apply() to reach disk, so the file read
        // below sees the new entry.
        QueuedWork.waitToFinish();
        // Reads the preferences XML file directly, which proves the entry was persisted and not
        // only kept in memory.
        assertTrue(new String(Files.readAllBytes(new File(app.getDataDir(), "shared_prefs/lorredex_push.xml").toPath())).contains("k_BAHDRPA_2"));
    }
}
