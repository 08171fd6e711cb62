package com.samsung.wearable.hostmanager.Apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.utils.AppsUtils;
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: the phone's apps order goes to the band, and the order the band reports is kept for the band. */
@RunWith(RobolectricTestRunner.class)
public class AppsOrderTest {
    private static final String BAND = "AA:BB:CC:DD:EE:09";

    @After
    public void tearDown() {
        SABand.releaseAgents();
        SABand.detach();
    }

    @Test
    public void orderIsSentToTheBandAndTheBandsOrderIsKept() throws Exception {
        HMApplication.init(RuntimeEnvironment.getApplication());
        ((WearableConnectionManager) HMApplication.getWearableConnectionMgr()).onConnected(BAND);
        SABand band = SABand.attach(BAND, "Band");
        AppsMessageSender.INSTANCE.initializeSAPService();
        shadowOf(Looper.getMainLooper()).idle();

        // set apps order: version 1, two apps, then (app id, position) pairs
        byte[] setOrder = {1, 2, 1, 3, 2, 0, 4, 1, 0, 0, 1, 1, 1};
        AppsMessageSender.INSTANCE.sendMessage(
                SAMessageDataPacketConstructor.constructAppsPacketSetInfo(new ArrayList<>(Arrays.asList(4, 1))));
        SABand.Sent sent = null;
        for (int i = 0; i < 250 && sent == null; i++) {
            Thread.sleep(20);
            sent = band.sent().stream().filter(s -> Arrays.equals(s.data, setOrder)).findFirst().orElse(null);
        }
        assertNotNull("the order reaches the band", sent);

        band.reply(sent, new byte[] {0x41, 2, 1, 3, 3, 0, 7, 1, 0, 0, 2, 1, 1, 0, 5, 1, 2});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7, 2, 5), AppsUtils.Companion.getAppsListFromSharedPref(BAND));

        // a packet whose tags are out of place changes nothing
        band.reply(sent, new byte[] {0x41, 2, 1, 3, 1, 1, 9, 0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7, 2, 5), AppsUtils.Companion.getAppsListFromSharedPref(BAND));
    }
}
