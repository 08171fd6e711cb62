package com.samsung.wearable.providers.notification.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.samsung.wearable.hostmanager.notification.util.NotiCapabilities;
import com.samsung.wearable.providers.notification.data.NotificationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

// Job 14 (forward notifications): the band's capability handshake sets what forwarding may send (persistent notis, reply, icon sizes).
@RunWith(RobolectricTestRunner.class)
public class NotiPacketParserTest {

    @Test
    public void handshakeStoresTheBandsCapabilities() throws Exception {
        NotificationData.getInstance().setNotiCapabilities(null);
        NotiPacketParser parser = new NotiPacketParser();
        parser.startThread();
        // message 13, three parameters: persistent notis on, quick reply off, two icon sizes 48 and 72
        byte[] handshake = {0x0D, 3, 2, 1, 3, 0, 6, 2, 48, 72};
        // The parser's looper thread drops packets until its handler exists, so offer it until taken.
        for (int i = 0; i < 100 && NotificationData.getInstance().getNotiCapabilities() == null; i++) {
            parser.receivePacket(handshake, "AA:BB:CC:DD:EE:FF");
            Thread.sleep(50);
        }
        parser.stopThread();

        NotiCapabilities caps = NotificationData.getInstance().getNotiCapabilities();
        assertNotNull(caps);
        assertTrue(caps.isPersistentNotiSupported());
        assertFalse(caps.isQuickReplySupported());
        assertEquals(Arrays.asList(48, 72), caps.getImageSizes());
    }
}
