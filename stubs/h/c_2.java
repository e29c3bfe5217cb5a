package h;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Thin stand-in over the Eclipse Paho MQTT client: the client members the push library calls.
 */
public interface c_2 {
    void setCallback(g_2 callback);

    void connect(MqttConnectOptions options) throws MqttException;

    boolean isConnected();

    void sendKeepAlive();

    void subscribe(String topic, int qos) throws MqttException;

    void subscribe(String[] topics, int[] qos) throws MqttException;

    void unsubscribe(String topic) throws MqttException;

    void publish(String topic, byte[] payload, int qos, boolean retained) throws MqttException;

    void disconnect(long quiesceTimeout) throws MqttException;

    void close() throws MqttException;
}
