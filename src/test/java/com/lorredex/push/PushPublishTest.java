/*
 * Tests PushServiceManager.publish with the service offline and connected. An offline publish must
 * wait on a ConnectionStatus subscription and send once START connects; a send that fails must
 * report the exception and keep the message in the offline cache.
 */
package com.lorredex.push;

import static org.junit.Assert.*;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PushPublishTest extends PushTestSupport {

    /**
     * The body is derived from the id, e.g. "d1" gives "body of d1".
     */
    static PushMessage message(String id, String channel) {
        PushMessage message = new PushMessage();
        message.setId(id);
        message.setChannel(channel);
        message.setBody("body of " + id);
        return message;
    }

    /**
     * Records success values and exceptions in one list, in arrival order; CopyOnWriteArrayList
     * lets the test poll it while callbacks add.
     */
    static class Outcome implements Callback<Boolean> {
        final List<Object> outcomes = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccess(Boolean data) {
            outcomes.add(data);
        }

        @Override
        public void onFailure(Throwable exc) {
            outcomes.add(exc);
        }
    }

    @Test
    public void anOfflinePublishWaitsForConnected() throws Exception {
        MqttClient peer = peer();
        List<String> published = new CopyOnWriteArrayList<>();
        peer.subscribe("app/app1/publish/#", (topic, m) -> published.add(topic));
        PushServiceManager manager = PushServiceManager.getInstance(app);
        Outcome outcome = new Outcome();
        manager.publish(message("d1", "default"), outcome);
        // The pending publish is parked on a ConnectionStatus subscriber and nothing has reached
        // the broker yet.
        assertTrue(client.eventBus.hasSubscriberForEvent(ConnectionStatus.class));
        assertTrue(published.isEmpty());

        perform("START");
        // Channel "default" maps to the topic under app/app1/publish/public/.
        await(() -> published.contains("app/app1/publish/public/default"));
        await(() -> outcome.outcomes.contains(true));
        peer.disconnect();
    }

    @Test
    public void aFailedSendIsKeptInTheOfflineCache() throws Exception {
        PushServiceManager manager = startConnected();
        Outcome outcome = new Outcome();
        // Channel "bad/#" puts a wildcard in the publish topic, which Paho rejects with
        // IllegalArgumentException.
        PushMessage bad = message("f1", "bad/#");
        manager.publish(bad, outcome);
        await(() -> !outcome.outcomes.isEmpty());
        assertTrue(outcome.outcomes.get(0) instanceof IllegalArgumentException);
        String cached = client.getPreferences().getStringSet("offlineCache", null).iterator().next();
        // The cached form is the topic, the message JSON and two more fields joined by "_:_".
        assertEquals("app/app1/publish/public/bad/#_:_" + bad.toJson() + "_:_1_:_false", cached);
    }
}
