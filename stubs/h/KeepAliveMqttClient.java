package h;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * The Eclipse Paho MQTT client (synchronous), with the one member the push library calls that
 * Paho's MqttClient keeps to itself: sendKeepAlive, for the app's keep-alive alarm.
 */
public class KeepAliveMqttClient extends MqttClient {

    public KeepAliveMqttClient(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException {
        super(serverURI, clientId, persistence);
    }

    /** Has Paho check its keep-alive: a PINGREQ goes out only when one is due; a lost connection shows in connectionLost. */
    public void sendKeepAlive() {
        try {
            aClient.checkPing(null, null);
        } catch (MqttException e) {
            // not connected: nothing to ping
        }
    }
}
