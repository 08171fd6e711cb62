package com.samsung.wearable.hostmanager.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList;
import com.samsung.wearable.hostmanager.manager.ManagerUtils;
import com.samsung.wearable.hostmanager.setup.SetupManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: the band is asked for its tiles when it is found, and the order it sets is kept for the tiles screen. */
@RunWith(RobolectricTestRunner.class)
public class TilesOrderTest {
    private static final String BAND = "AA:BB:CC:DD:EE:08";

    @After
    public void tearDown() {
        SABand.releaseAgents();
        SABand.detach();
    }

    @Test
    public void bandIsAskedForItsTilesAndTheOrderItSetsIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(BAND)).setName("Galaxy Fit3 (0E08)");
        HMApplication.init(app);
        ((WearableConnectionManager) HMApplication.getWearableConnectionMgr()).onConnected(BAND);
        SABand band = SABand.attach(BAND, "Band");
        shadowOf(Looper.getMainLooper()).idle();
        int before = band.sent().size();
        TilesMessageSender.INSTANCE.initializeSAPService();
        shadowOf(Looper.getMainLooper()).idle();
        SABand.Sent request = band.sent().subList(before, band.sent().size()).stream()
                .filter(s -> Arrays.equals(s.data, new byte[] {0})).findFirst().orElse(null);
        assertNotNull("tiles info request", request);

        // the user moved the tiles on the band: weather (2) first, then steps (20)
        band.reply(request, new byte[] {0x41, 1, 2, 3, 2, 2, 1, 3, 20, 2, 2});
        SetupManager setup = ManagerUtils.getSetupMgr(BAND);
        for (int i = 0; i < 250 && setup.manageSetupInfo(13) && setup.getWidgetOrderList().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> order = new ArrayList<>();
        for (WidgetOrderList tile : setup.getWidgetOrderList()) {
            order.add(tile.getWidgetID() + "@" + tile.getOrder());
        }
        assertEquals(List.of("2@1", "20@2"), order);
    }
}
