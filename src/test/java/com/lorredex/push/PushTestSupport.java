/*
 * Gives each test a fresh Moquette broker on a free local port, a PushRelay connected to it, and
 * an AdpPushClient pointed at it through its preferences. The broker's connect interceptor records
 * client ids, so setup and peer() can wait for real connections. Events posted on the client's
 * event bus are collected in events. Tests call perform() to send actions to PushService, peer()
 * for a second MQTT client, and await() to pump the main looper until a condition holds. stopAll
 * clears the singleton manager so it does not carry into the next test.
 */
package com.lorredex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import pushserver.PushRelay;

/**
 * A Moquette broker on 127.0.0.1 with the push relay, the client started on it, and helpers to
 * drive PushService and wait for what the library does on its own threads.
 */
public abstract class PushTestSupport {
    protected Server broker;
    protected int port;
    protected PushRelay relay;
    protected Application app;
    protected AdpPushClient client;
    /** The client ids whose connection the broker has reported: see PushRelay.relay(). */
    private final Set<String> taken = ConcurrentHashMap.newKeySet();
    /**
     * Appended from whatever thread delivers bus events and read by the tests, hence
     * copy-on-write.
     */
    protected final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Registered on the client's event bus in setup and unregistered in stopAll; onEvent appends
     * whatever it is handed.
     */
    protected final Object recorder = new Object() {
        public void onEvent(Object event) {
            events.add(event);
        }
    };

    @Before
    public void startBroker() throws Exception {
        // Binding port 0 picks a free port; the socket is closed at once so the broker can bind
        // that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        startBrokerOnPort();
        relay = new PushRelay(brokerUri());
        // Waits until the broker has seen the relay's connection, so relay() runs on a connected
        // client.
        await(() -> taken.contains(relay.getClientId()));
        relay.relay();
        app = RuntimeEnvironment.getApplication();
        client = AdpPushClient.init(app, "app1", "user1", "name1", "secret1");
        // Points the client at the local broker over plain TCP; this is written before any test
        // starts the service.
        client.getPreferences().edit().putString("host", "127.0.0.1").putString("port", String.valueOf(port))
                .putBoolean("useSecure", false).commit();
        client.eventBus.register(recorder);
    }

    protected void startBrokerOnPort() throws IOException {
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(port));
        // Websockets are off, anonymous clients are allowed and persistence is disabled, so each
        // broker starts empty.
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(properties), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "taken";
            }

            @Override
            public void onConnect(InterceptConnectMessage message) {
                // Runs on the broker's thread for every client that connects, including the relay,
                // the service's client and peers.
                taken.add(message.getClientID());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }));
    }

    @After
    public void stopAll() throws Exception {
        // Stops the singleton and nulls it, so the next test's getInstance builds a manager for
        // the new app and port.
        if (PushServiceManager.instance != null) {
            PushServiceManager.instance.stop();
            PushServiceManager.instance = null;
        }
        // client stays null if setup failed before init, so it is checked first.
        if (client != null) {
            client.eventBus.unregister(recorder);
        }
        if (relay != null) {
            relay.close();
        }
        if (broker != null) {
            broker.stopServer();
        }
    }

    protected String brokerUri() {
        return "tcp://127.0.0.1:" + port;
    }

    protected ServiceController<PushService> perform(String action) {
        // Builds a fresh service and calls create(), then startCommand with flags 0 and start id
        // 1, which delivers the intent with the given action.
        return Robolectric.buildService(PushService.class, new Intent(app, PushService.class).setAction(action))
                .create().startCommand(0, 1);
    }

    protected PushServiceManager startConnected() throws Exception {
        perform("START");
        PushServiceManager manager = PushServiceManager.getInstance(app);
        // Requires both conditions: connected, and no connect attempt still in progress.
        await(() -> manager.isConnected() && !PushServiceManager.connection.isConnecting());
        return manager;
    }

    /** The alarm set for PushService with that action, or null. */
    protected ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        // Scans every scheduled alarm; the first whose intent has this action must also target
        // PushService.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (action.equals(intent.getAction())) {
                assertEquals(PushService.class.getName(), intent.getComponent().getClassName());
                return alarm;
            }
        }
        return null;
    }

    /** A plain MQTT client of the same broker, as another device or the push server would be. */
    protected MqttClient peer() throws Exception {
        // nanoTime keeps peer client ids distinct, and MemoryPersistence keeps their state out of
        // files.
        MqttClient peer = new MqttClient(brokerUri(), "peer-" + System.nanoTime(), new MemoryPersistence());
        peer.connect();
        // Also waits until the broker's own onConnect has recorded the peer.
        await(() -> taken.contains(peer.getClientId()));
        return peer;
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // Checks the deadline before each pump; once past, the assertion fails with "timed
            // out".
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs the tasks queued on the main looper, so main-thread work posted by background
            // threads can happen before the next check.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
