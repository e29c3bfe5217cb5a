/*
 * Checks the client's topic rules and message parsing without using a peer. Channel, user and
 * event names map to app/app1/user/..., app/app1/event/... and app/app1/delivery/... topics. The
 * subscription list depends on a dirty flag, and messageArrived turns each topic kind into its own
 * message type. The broker and client come from the support class, but only the static
 * connection's callback is driven, synchronously, so events appear in call order. A last test
 * checks where the file logger writes.
 */
package com.lorredex.push;

import static org.junit.Assert.*;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PushRulesTest extends PushTestSupport {

    @Test
    public void topicsResolveFromChannelNames() {
        PushServiceManager manager = PushServiceManager.getInstance(app);
        // A bare name and a "public/" prefix both resolve to the public path, while "private/"
        // uses the user id "user1" given to init.
        assertEquals("app/app1/user/public/news", manager.resolveChannelTopic("news"));
        assertEquals("app/app1/user/public/news", manager.resolveChannelTopic("public/news"));
        assertEquals("app/app1/user/user1/news", manager.resolveChannelTopic("private/news"));
        assertEquals("app/app1/user/user1/news", manager.resolveUserTopic("news"));
        // A two-part name is read as user and channel; three parts throw IllegalArgumentException.
        assertEquals("app/app1/user/user2/news", manager.resolveUserTopic("user2/news"));
        assertEquals("app/app1/event/score/goal", manager.buildEventTopic("score", "goal"));
        assertThrows(IllegalArgumentException.class, () -> manager.resolveChannelTopic("a/b/c"));
        assertThrows(IllegalArgumentException.class, () -> manager.resolveUserTopic("a/b/c"));
    }

    @Test
    public void subscriptionTopicsAreListedOnlyWhenDirty() {
        PushServiceManager manager = PushServiceManager.getInstance(app);
        // Stores one channel name and enables the delivery topic before the list is requested.
        client.getPreferences().edit().putStringSet("topics", new HashSet<>(Arrays.asList("news")))
                .putBoolean("deliveryTopicEnabled", true).commit();
        // Returns a pair, topics at index 0 and QoS values at index 1: the stored "news" channel
        // goes under user1, followed by the installation-id topic and the delivery wildcard.
        Object[] subscriptions = manager.getSubscriptionTopics();
        assertEquals(Arrays.asList("app/app1/user/user1/news", "app/app1/user/user1/" + client.getInstallationId(),
                "app/app1/delivery/user1/#"), Arrays.asList((String[]) subscriptions[0]));
        assertArrayEquals(new int[]{1, 1, 1}, (int[]) subscriptions[1]);

        // After the flag is cleared the result is an empty array, meaning nothing to resubscribe;
        // makeSubsDirty brings back the two-element pair.
        manager.clearSubscriptionDirty();
        assertEquals(0, manager.getSubscriptionTopics().length);
        client.makeSubsDirty();
        assertEquals(2, manager.getSubscriptionTopics().length);
    }

    @Test
    public void eachTopicKindIsParsed() throws Exception {
        PushServiceManager manager = PushServiceManager.getInstance(app);
        long now = System.nanoTime();
        // Calls the connection's callback directly, so events fill in exactly this order with no
        // await.
        PushServiceManager.connection.messageArrived("app/app1/delivery/user1/d" + now, new MqttMessage("{}".getBytes()));
        PushServiceManager.connection.messageArrived("app/app1/event/score/e" + now, new MqttMessage("{\"x\":1}".getBytes()));
        PushServiceManager.connection.messageArrived("app/app1/user/public/news",
                new MqttMessage(("{\"id\":\"p" + now + "\",\"body\":\"hi\",\"user\":\"user2\",\"data\":{\"k\":\"v\"}}").getBytes()));
        // A payload that is not JSON still yields a PushMessage, whose body is an error text
        // ending with the raw data.
        PushServiceManager.connection.messageArrived("app/app1/user/public/news", new MqttMessage("not json".getBytes()));

        DeliveryMessage delivery = (DeliveryMessage) events.get(0);
        assertEquals("d" + now, delivery.getId());
        assertEquals("app/app1/delivery/user1/d" + now, delivery.getChannel());
        EventMessage event = (EventMessage) events.get(1);
        assertEquals("score", event.getEventName());
        assertEquals("e" + now, event.getId());
        assertEquals("{\"x\":1}", event.getData());
        PushMessage push = (PushMessage) events.get(2);
        assertEquals("public/news", push.getChannel());
        assertEquals("user2", push.getUser());
        assertEquals("v", push.getData().getString("k"));
        PushMessage broken = (PushMessage) events.get(3);
        // Although no id can be parsed from the payload, the message still gets this fixed id
        // rather than null.
        assertEquals("fixMockUUID", broken.getId());
        assertTrue(broken.getBody().startsWith("error: ") && broken.getBody().endsWith("on received data not json"));
    }

    @Test
    public void fileLoggerWritesTheProcessLogUnderAdp() throws Exception {
        FileLogger.i("Tag", "a line for the file");
        // The log lives in the .adp folder under the files directory and is named after the
        // package plus the current process id.
        File log = new File(new File(app.getFilesDir(), ".adp"), app.getPackageName() + "_" + android.os.Process.myPid() + ".log");
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("[Tag]: a line for the file"));
    }
}
