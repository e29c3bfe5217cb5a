package h;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;

/**
 * Thin stand-in over the Eclipse Paho MQTT client's delivery token.
 */
public class d_2 {
    public final IMqttDeliveryToken token;

    public d_2(IMqttDeliveryToken token) {
        this.token = token;
    }
}
