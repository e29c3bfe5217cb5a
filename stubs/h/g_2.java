package h;

/**
 * Thin stand-in over the Eclipse Paho MQTT client's callback.
 */
public interface g_2 {
    void connectionLost(Throwable cause);

    void messageArrived(String topic, m_2 message) throws Exception;

    void deliveryComplete(d_2 token);
}
