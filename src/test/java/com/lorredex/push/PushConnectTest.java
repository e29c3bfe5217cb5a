package com.lorredex.push;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushConnectTest extends PushTestSupport {

    @Test
    public void startConnectsToTheBrokerOfThePreferences() throws Exception {
        PushServiceManager manager = startConnected();
        assertEquals(ConnectionStatus.CONNECTED, manager.getStatus());
        await(() -> events.contains(ConnectionStatus.CONNECTING) && events.contains(ConnectionStatus.CONNECTED));
    }
}
