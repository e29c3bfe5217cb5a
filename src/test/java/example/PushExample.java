/*
 * Runs one publish-and-receive round trip: a broker kept in memory and the relay come up first,
 * the client takes its broker settings from shared preferences, and PushService is driven by hand
 * through Robolectric. The test passes once any PushMessage reaches the bus subscriber, and fails
 * only if none did within about 10 s.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;
import com.lorredex.push.PushMessage;
import com.lorredex.push.PushService;
import com.lorredex.push.PushServiceManager;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import config.Constants;
import pushserver.PushRelay;

/**
 * The README's push example: a caller starts the client, points it at a broker, starts PushService,
 * publishes on a channel and receives it back. The broker (Moquette) and the push relay stand in
 * for the push server on 127.0.0.1:1883.
 */
@RunWith(RobolectricTestRunner.class)
public class PushExample {

    @Test
    public void publishAndReceive() throws Exception {
        Properties broker = new Properties();
        broker.setProperty("host", "127.0.0.1");
        broker.setProperty("port", "1883");
        broker.setProperty("websocket_port", "disabled");
        broker.setProperty("persistence_enabled", "false");
        Server server = new Server();
        // Counted down from the broker's connect hook, so the wait below ends once the relay's
        // session is open.
        CountDownLatch relayConnected = new CountDownLatch(1);
        server.startServer(new MemoryConfig(broker), Collections.singletonList(new AbstractInterceptHandler() {
            public String getID() { return "example"; }
            public void onConnect(InterceptConnectMessage message) { relayConnected.countDown(); }
            public void onSessionLoopError(Throwable error) { }
        }));
        PushRelay relay = new PushRelay("tcp://127.0.0.1:1883");
        // After 10 s without a connect, await gives up and relay() runs regardless.
        relayConnected.await(10, TimeUnit.SECONDS); // see PushRelay.relay()
        relay.relay();
        Application app = RuntimeEnvironment.getApplication();

        // --- the caller's part ---
        AdpPushClient.init(app, "my-app", "alice", "alice", "her-password");
        // commit() writes at once, so the settings are in place before PushService is started.
        app.getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("host", "127.0.0.1").putString("port", "1883").putBoolean("useSecure", false)
                .putStringSet("topics", Collections.singleton("news")) // alice's channel "news"
                .commit();
        CountDownLatch received = new CountDownLatch(1);
        // f.EventBus finds this public onEvent by reflection and makes it accessible, which the
        // anonymous class needs.
        f.EventBus.getDefault().register(new Object() {
            public void onEvent(PushMessage message) {
                System.out.println("received on " + message.getChannel() + ": " + message.getBody());
                received.countDown();
            }
        });
        // Robolectric records the intent this starts instead of running the service, so the next
        // line builds PushService from it and runs create() and onStartCommand.
        PushService.performAction(app, "START");
        // --- the host's part: Android would now run the service ---
        Robolectric.buildService(PushService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        PushMessage message = new PushMessage();
        message.setId("m-" + System.currentTimeMillis());
        message.setUser("alice");
        message.setChannel("news");
        message.setBody("hello alice");
        // The callback only prints: a failed publish does not fail the test by itself.
        PushServiceManager.getInstance(app).publish(message, new Callback<Boolean>() {
            public void onSuccess(Boolean sent) { System.out.println("published: " + sent); }
            public void onFailure(Throwable exc) { System.out.println("not published: " + exc); }
        });
        // Up to 100 rounds of idling the main looper and waiting 100 ms, so main-thread work the
        // service posts runs; the loop ends early on receipt.
        for (int i = 0; i < 100 && received.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            received.await(100, TimeUnit.MILLISECONDS);
        }
        // Stopped the same way it was started: the intent is replayed on a new service instance.
        PushService.performAction(app, "STOP");
        Robolectric.buildService(PushService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        relay.close();
        server.stopServer();
        if (received.getCount() > 0) throw new AssertionError("nothing received");
    }
}
