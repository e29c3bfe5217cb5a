package h;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Thin stand-in over the Eclipse Paho MQTT client: a synchronous client whose callback gets the
 * push library's message and token types.
 */
public class h_2 extends MqttClient implements c_2 {

    public h_2(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException {
        super(serverURI, clientId, persistence);
    }

    @Override
    public void setCallback(final g_2 callback) {
        super.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                callback.connectionLost(cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                callback.messageArrived(topic, new m_2(message.getPayload()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                callback.deliveryComplete(new d_2(token));
            }
        });
    }

    /** Has Paho check its keep-alive: a PINGREQ goes out only when one is due; a lost connection shows in connectionLost. */
    @Override
    public void sendKeepAlive() {
        try {
            aClient.checkPing(null, null);
        } catch (MqttException e) {
            // not connected: nothing to ping
        }
    }
}
