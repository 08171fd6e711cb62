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
import com.samsung.wearable.hostmanager.aidl.MyWidgetsSetup;
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: the band is asked for its tiles when it is found; its answer is matched against the base tile list, and the order it sets is kept for the tiles screen. */
@RunWith(RobolectricTestRunner.class)
public class TilesOrderTest {
    private static final String BAND = "AA:BB:CC:DD:EE:08";

    @Before
    public void freshConnectionManager() throws ReflectiveOperationException {
        // the core's connection manager is a process singleton: an earlier test's one holds that test's application
        Field manager = HMApplication.class.getDeclaredField("sWConnectionMgr");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    @After
    public void tearDown() {
        IUHostManager.getInstance().setHostManager(null);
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
        // the core service as the plug-in screens reach it (its onCreate also starts every companion, which this test leaves out)
        HostManager core = Robolectric.buildService(HostManager.class).get();
        IUHostManager.getInstance().setHostManager(core);
        ((WearableConnectionManager) HMApplication.getWearableConnectionMgr()).onConnected(BAND);
        SABand band = SABand.attach(BAND, "Band");
        shadowOf(Looper.getMainLooper()).idle();
        int before = band.sent().size();
        TilesMessageSender.INSTANCE.initializeSAPService();
        shadowOf(Looper.getMainLooper()).idle();
        SABand.Sent request = band.sent().subList(before, band.sent().size()).stream()
                .filter(s -> Arrays.equals(s.data, new byte[] {0})).findFirst().orElse(null);
        assertNotNull("tiles info request", request);

        // the band answers with its tiles: weather (2) first, then steps (20), and a tile id that the base list lacks (10)
        assertEquals(List.of("2@0", "20@1"), answer(band, request, new byte[] {0x40, 1, 3, 3, 2, 2, 1, 3, 20, 2, 2, 3, 10, 2, 3}, core, List.of()));
        // what the tiles screen reads from the core service: the matched tiles and their images
        List<String> tiles = new ArrayList<>();
        for (MyWidgetsSetup tile : core.getMyWidgetsSetup(BAND)) {
            tiles.add(tile.getmClassName());
            assertNotNull(tile.getmImageFileName(), core.getImageData(BAND, tile.getmImageFileName(), "Widget"));
        }
        assertEquals(List.of("2", "20"), tiles);

        // the user moved the tiles on the band: weather (2) first, then steps (20)
        assertEquals(List.of("2@1", "20@2"), answer(band, request, new byte[] {0x41, 1, 2, 3, 2, 2, 1, 3, 20, 2, 2}, core, List.of("2@0", "20@1")));
    }

    /**
     * The band's answer, then the tiles order that the core service gives the tiles screen once it differs from the one before.
     * The answer is given again each half second: the agent's parser drops what comes before its thread is up.
     */
    private static List<String> answer(SABand band, SABand.Sent request, byte[] data, HostManager core, List<String> before) throws InterruptedException {
        List<String> order = before;
        for (int i = 0; i < 500 && order.equals(before); i++) {
            if (i % 25 == 0) {
                band.reply(request, data);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            order = new ArrayList<>();
            for (WidgetOrderList tile : core.getMyWidgetOrder(BAND)) {
                order.add(tile.getWidgetID() + "@" + tile.getOrder());
            }
        }
        return order;
    }
}
