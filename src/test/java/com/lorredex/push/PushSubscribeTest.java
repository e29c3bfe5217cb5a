/*
 * Subscribes a channel and an event before the service starts, then checks that both complete once
 * it connects and that messages arrive on them. It then unsubscribes both and checks that later
 * publishes are not delivered. Every callback appends to one outcome list, so its size tells how
 * many operations have finished.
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
public class PushSubscribeTest extends PushTestSupport {
    /**
     * CopyOnWriteArrayList because callbacks run on the client's threads while the test thread
     * reads the list.
     */
    final List<Object> outcomes = new CopyOnWriteArrayList<>();
    @SuppressWarnings("rawtypes")
    final Callback callback = new Callback<Object>() {
        public void onSuccess(Object data) { outcomes.add(data); }
        public void onFailure(Throwable exc) { outcomes.add(exc); }
    };

    /**
     * Matches on both type and id, so a PushMessage is never taken for an EventMessage or the
     * reverse.
     */
    private boolean received(Class<?> type, String id) {
        return events.stream().anyMatch(e -> type.isInstance(e) && id.equals(((ChabokMessage) e).getId()));
    }

    @Test
    public void channelsAndEventsAreSubscribedOfflineOnConnectAndUnsubscribed() throws Exception {
        PushServiceManager manager = PushServiceManager.getInstance(app);
        // Called before START, while there is no connection; the outcomes arrive only after the
        // service connects.
        manager.subscribeChannel("news", false, callback);
        // The "+" wildcard covers any event id under "score".
        manager.subscribeEvent("score", "+", false, callback);
        perform("START");
        await(() -> outcomes.size() == 2);
        assertEquals("[true, true]", outcomes.toString());

        MqttClient peer = peer();
        long now = System.nanoTime();
        peer.publish("app/app1/user/public/news", ("{\"id\":\"s" + now + "\"}").getBytes(), 1, false);
        // The last topic level becomes the event id, "v" + now.
        peer.publish("app/app1/event/score/v" + now, "{}".getBytes(), 1, false);
        await(() -> received(PushMessage.class, "s" + now) && received(EventMessage.class, "v" + now));

        manager.unsubscribeChannel("news", callback);
        manager.unsubscribeEvent("score", "+", callback);
        // Four outcomes means two subscribes and two unsubscribes have finished.
        await(() -> outcomes.size() == 4);
        peer.publish("app/app1/user/public/news", ("{\"id\":\"t" + now + "\"}").getBytes(), 1, false);
        peer.publish("app/app1/event/score/w" + now, "{}".getBytes(), 1, false);
        peer.publish("app/app1/user/public/news", ("{\"id\":\"u" + now + "\"}").getBytes(), 1, false);
        // Absence cannot be awaited, so a fixed pause gives any wrongly delivered message time to
        // arrive before the check.
        Thread.sleep(500);
        assertFalse(received(PushMessage.class, "t" + now) || received(EventMessage.class, "w" + now));
        peer.disconnect();
    }
}
