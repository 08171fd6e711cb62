package com.samsung.wearable.hostmanager.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessorymanager.SamDevice;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connectionmanager.ConnectionManager;
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController;
import com.samsung.wearable.hostmanager.connectionmanager.data.DeviceData;

import com.samsung.wearable.hostmanager.service.IUHostManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.lorrivik.TuhmPackage;
import registry.DeviceDatabase;
import registry.DeviceRecord;

/** Job 3: the accessory framework's connect and disconnect reach the connection manager, which tells the app and the registry. */
@RunWith(RobolectricTestRunner.class)
public class BandConnectionTest {
    private static final String BAND = "AA:BB:CC:DD:EE:03";

    @Before
    public void releaseEarlierAgents() {
        SABand.releaseAgents(); // agents that earlier tests' connections started
    }

    @After
    public void tearDown() {
        SABand.detach();
    }

    @Test
    public void frameworkConnectAndDisconnectReachTheConnectionManager() {
        Application app = RuntimeEnvironment.getApplication();
        TuhmPackage.init(app);
        HMApplication.init(app);
        WearableConnectionManager wcm = (WearableConnectionManager) HMApplication.getWearableConnectionMgr();
        DeviceDatabase registry = new DeviceDatabase();
        registry.addDeviceRecord(new DeviceRecord(app.getPackageName(), "Band", "Band", BAND, 1, 1, "SM-R390", 0), app);
        SABand.attach(BAND, "Band");
        SAPConnectionController controller = SAPConnectionController.getInstance(app);

        controller.onAccessoryConnected(new SamDevice(BAND, "Band"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BAND, wcm.getConnectedBTAddress());
        assertEquals(WearableConnectionManager.SAP_CONNECTED, lastSapStatus(app));
        // The band's main channels (set-up, faces, tiles) have not all reported ready yet.
        assertFalse(wcm.isConnected(BAND));

        // While another band is the one asked for (a switch), this band's disconnect reaches only the set-up wizard.
        DeviceData.getInstance().setDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:04"));
        controller.onAccessoryDisconnected(new SamDevice(BAND, "Band"), 0);
        assertEquals(BAND, wcm.getConnectedBTAddress());
        DeviceData.getInstance().setDevice(null);

        controller.onAccessoryDisconnected(new SamDevice(BAND, "Band"), 0);
        assertNull(wcm.getConnectedBTAddress());
        assertEquals(WearableConnectionManager.SAP_DISCONNECTED, lastSapStatus(app));
        assertEquals(1, registry.getDevicesById(BAND, app).get(0).connectionState);
    }

    @Test
    public void companionConnectRequestStartsTheCoreServiceForTheBand() {
        Application app = RuntimeEnvironment.getApplication();
        IUHostManager.getInstance().setHostManager(null); // the core service is not up
        app.sendBroadcast(new Intent("com.samsung.android.watchmanager.ACTION_HM_REQUEST_CONNECT")
                .putExtra("device_address", BAND));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!"com.samsung.android.hostmanager.service.IUHostManager".equals(started.getAction()));
        assertEquals(BAND, started.getStringExtra("device_address_to_connect"));
    }

    @Test
    public void bandWearStatusReachesTheConnectionManagerFromHoldersOfTheHostManagerPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new ConnectionManager(app);
        Looper events = SAPConnectionController.getInstance(app).getIntentEventHandler().getLooper();
        DeviceData.getInstance().setWearingState(false);
        Intent worn = new Intent("com.samsung.android.modenplugin.intent.action.BAND_WEAR_STATUS").putExtra("bandWearState", 1);

        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0).sendBroadcast(worn); // another installed app, without the permission
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(events).idle();
        assertFalse(DeviceData.getInstance().isWearingState());

        app.sendBroadcast(worn); // the app itself, which holds it
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(events).idle();
        assertTrue(DeviceData.getInstance().isWearingState());
        DeviceData.getInstance().setWearingState(false);
    }

    private static int lastSapStatus(Application app) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (WearableConnectionManager.SAP_STATUS_ACTION.equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra(WearableConnectionManager.SAP_STATUS_KEY, -1);
            }
        }
        return -1;
    }
}
