package pushserver;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Stand-in for the push server's relay, which cannot be had here: a client of the same MQTT
 * broker that hands each message published on app/{appId}/publish/{user}/{channel} on to the
 * subscribers' topic app/{appId}/user/{user}/{channel} (user "public" for everyone).
 * Run: java pushserver.PushRelay tcp://127.0.0.1:1883
 */
public final class PushRelay implements MqttCallback {

    private final MqttAsyncClient client;

    /** Connects; {@link #relay()} then subscribes. */
    public PushRelay(String brokerUri) throws MqttException {
        client = new MqttAsyncClient(brokerUri, "push-relay-" + System.nanoTime(), new MemoryPersistence());
        client.setCallback(this);
        client.connect().waitForCompletion();
    }

    /**
     * Subscribes to what it relays. Moquette 0.17 marks a connection connected only after its CONNACK
     * has gone out, and drops one whose next packet comes first: on it, call this once the broker
     * has reported the connection (an InterceptHandler's onConnect).
     */
    public PushRelay relay() throws MqttException {
        client.subscribe("app/+/publish/#", 1).waitForCompletion();
        return this;
    }

    public String getClientId() {
        return client.getClientId();
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws MqttException {
        String[] parts = topic.split("/", 5);
        if (parts.length == 5) {
            // not waited for: a callback must not block the client it is called by
            client.publish("app/" + parts[1] + "/user/" + parts[3] + "/" + parts[4], message.getPayload(), 1, false);
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    public void close() throws MqttException {
        if (client.isConnected()) {
            client.disconnect().waitForCompletion();
        }
        client.close();
    }

    public static void main(String[] args) throws MqttException {
        new PushRelay(args.length > 0 ? args[0] : "tcp://127.0.0.1:1883").relay();
        System.out.println("relaying app/+/publish/# on " + (args.length > 0 ? args[0] : "tcp://127.0.0.1:1883"));
    }
}
