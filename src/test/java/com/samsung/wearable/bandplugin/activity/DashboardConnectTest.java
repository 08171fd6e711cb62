package com.samsung.wearable.bandplugin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.Finger;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.maininfo.devicedashboard.DeviceDashboardActivity;
import com.samsung.wearable.bandplugin.maininfo.drawer.util.DrawerUtils;
import com.samsung.wearable.hostmanager.connectionmanager.data.DeviceData;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.oobe.main.SWPreferenceManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs 3 and 6: on the dashboard of a band whose setup is completed, laid out on a phone's screen, a finger on the
 * device button opens the device switcher, a finger on Connect has the phone's accessory framework connect the band,
 * and the companion app's disconnect request has it disconnect the band; a switch to another band whose plug-in
 * cannot start leaves the switcher open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class, qualifiers = "w360dp-h640dp")
public class DashboardConnectTest {
    private static final String BAND = "AA:BB:CC:DD:EE:36";

    @Before
    public void freshProcessState() throws ReflectiveOperationException {
        // what earlier tests left in the process: the core's connection manager, the plug-in's core link
        // and the accessory link's state (a band connected by hand, with no framework behind it)
        BoundCore.dropEarlierCore();
        DeviceData.getInstance().setConnectionState(0);
    }

    @After
    public void tearDown() {
        IUHostManager.getInstance().setHostManager(null);
        SABand.releaseAgents();
        SABand.detach();
    }

    @Test
    public void connectOnTheDashboardAndTheCompanionsDisconnectRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BAND)).setBondState(BluetoothDevice.BOND_BONDED);
        SWPreferenceManager setup = new SWPreferenceManager(app, BAND);
        setup.updateInitStatus(SWInitState.Completed);
        setup.updateEulaStatus(SWEulaState.Accepted);
        Activity dashboard = new PluginHost(app).launch(BAND);
        TextView status = dashboard.findViewById(R.id.status_textview);
        View connect = dashboard.findViewById(R.id.main_connect_btn);
        assertTrue(connect.isShown());
        shadowOf(app).clearNextStartedActivities();
        Finger.tap(dashboard.findViewById(R.id.fab_button_layout));
        assertEquals(DeviceDashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Finger.tap(connect);
        await(() -> SABand.attached() != null);
        SABand band = SABand.attached();
        // the band answers the setup agent's connection exchange: watch information, device status, settings
        answer(band, 1, response(1).addParam((byte) 1, "R390XXU1AWA1").addParam((byte) 2, "Galaxy Fit3")
                .addParamWithFixedStringValue((byte) 3, "SM-R390").addParam((byte) 4, (byte) 0)
                .addParamWithFixedStringValue((byte) 5, "SERIAL00001"));
        SAMessageData.Builder deviceStatus = response(2);
        for (byte param = 1; param <= 6; param++) {
            deviceStatus.addParam(param, (byte) 1);
        }
        answer(band, 2, deviceStatus);
        answer(band, 3, response(3).addParam((byte) 1, (byte) 0).addParam((byte) 2, (byte) 5)
                .addParam((byte) 3, (byte) 1).addParam((byte) 4, (short) 12));
        await(() -> !status.isShown());
        assertFalse(connect.isShown());

        app.sendBroadcast(new Intent("com.samsung.android.watchmanager.ACTION_HM_REQUEST_DISCONNECT")
                .putExtra("device_address", BAND));
        await(status::isShown);
        assertNull(SABand.attached());
        assertEquals(app.getString(R.string.disconnect_home), status.getText().toString());
        assertTrue(connect.isShown());
    }

    @Test
    public void switchingToABandWhosePluginCannotStartKeepsTheSwitcher() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // nothing here handles the companion's intent
        Activity switcher = Robolectric.buildActivity(DeviceDashboardActivity.class).setup().get();

        DrawerUtils.Companion.startOtherDevicePlugin(switcher, "Galaxy Fit3", BAND);

        assertFalse(switcher.isFinishing());
    }

    private static SAMessageData.Builder response(int id) {
        return new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1).setMessageID((byte) id);
    }

    /** Answers the setup agent's request with this message id; that agent asks first for the watch information (id 1). */
    private static void answer(SABand band, int id, SAMessageData.Builder answer) throws InterruptedException {
        SABand.Sent[] request = new SABand.Sent[1];
        await(() -> {
            SAPeerAgent setup = band.sent().stream().filter(s -> s.data.length > 0 && s.data[0] == 1).map(s -> s.peerAgent).findFirst().orElse(null);
            request[0] = band.sent().stream().filter(s -> s.peerAgent == setup && s.data.length > 0 && (s.data[0] & 0x3f) == id).findFirst().orElse(null);
            return request[0] != null;
        });
        band.reply(request[0], answer.build().getBytes());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
