package h;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

/**
 * Thin stand-in over the Eclipse Paho MQTT client's connect options.
 */
public class j_2 extends MqttConnectOptions {

    /** 3 for MQTT 3.1, 4 for MQTT 3.1.1. */
    public void setBrokerVersion(int version) {
        setMqttVersion(version);
    }
}
