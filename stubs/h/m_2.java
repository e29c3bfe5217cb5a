package h;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Thin stand-in over the Eclipse Paho MQTT client's message.
 */
public class m_2 extends MqttMessage {
    public m_2(byte[] payload) {
        super(payload);
    }
}
