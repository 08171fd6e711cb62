package com.samsung.wearable.bandplugin.activity.handwash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.Finger;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.settings.SettingsListFragment;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.handwash.HandWashManager;
import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.info.DeviceStatus;
import com.samsung.wearable.hostmanager.service.HostManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 24: Band settings' hand-wash row opens the screen; a new window picked in its dialogs and saved reaches the band with a reminder interval that fits it, and the band's answer closes the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class HandWashDataHelperTest {
    private static final String BAND = "AA:BB:CC:DD:EE:24";
    private ServiceController<HostManager> service;
    private Object earlierContext;
    private SABand band;

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        BoundCore.dropEarlierCoreAndCallback();
        Field manager = HandWashManager.class.getDeclaredField("INSTANCE"); // holds an earlier test's application and agent
        manager.setAccessible(true);
        manager.set(null, null);
        earlierContext = BoundCore.pointBandStoreAt(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        BoundCore.takeDown(service);
        BoundCore.pointBandStoreAt(earlierContext);
    }

    @Test
    public void aWindowPickedOnTheScreenReachesTheBandWithAnIntervalThatFitsIt() throws Exception {
        Activity screen = openTheScreen();

        // start 8:30, end 10:00: a window of one whole hour, so the interval goes to 60 minutes
        pick(screen, R.id.start_time, 8, 30);
        pick(screen, R.id.end_time, 10, 0);
        int before = band.sent().size();
        screen.findViewById(R.id.save_layout).performClick();
        byte[] window = {(byte) 0x80, 6, 0, 1, 1, 8, 2, 30, 3, 10, 4, 0, 5, 60, 0, 0, 0}; // on, 8:30 to 10:00, every 60 minutes
        SABand.Sent saved = await(() -> band.sent().stream().skip(before).filter(s -> Arrays.equals(s.data, window)).findFirst().orElse(null));
        band.reply(saved, new byte[] {0x40, 0, 1});
        await(() -> screen.isFinishing() ? true : null);
        assertEquals(60, HandWashManager.getInstance().getHandWashData().getIntervalMinutes());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void backWithAChangeAsksAndAFingerOnSaveSendsIt() throws Exception {
        Activity screen = openTheScreen();
        pick(screen, R.id.start_time, 8, 30);
        int before = band.sent().size();
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save));
        byte[] window = {(byte) 0x80, 6, 0, 1, 1, 8, 2, 30, 3, 18, 4, 0, 5, 120, 0, 0, 0}; // on, 8:30 to 18:00, every 120 minutes
        await(() -> band.sent().stream().skip(before).filter(s -> Arrays.equals(s.data, window)).findFirst().orElse(null));
    }

    /** The band (hand wash on, 9:00 to 18:00) connected and synced; Band settings' hand-wash row opens the screen. */
    private Activity openTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        service = BoundCore.bind(app);
        BandInfoManager.getInstance().addBandInfo(BAND, new BandInfo.Builder().setModelNumber("SM-R390").setBinaryVersion("R390XXU1AWA1").setIsInitialized(true).build());
        BandInfoManager.getInstance().addDeviceStatus(BAND, new DeviceStatus.Builder().setIsSupported(9, true).build()); // the band has hand wash
        band = SABand.attach(BAND, "Band");
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(BAND)).setName("Galaxy Fit3"); // the core tells the plug-in about the devices it knows by name
        HostManagerUtils.setCurrentDeviceID(app, BAND);
        WearableConnectionManager wcm = (WearableConnectionManager) HMApplication.getWearableConnectionMgr();
        wcm.onConnected(BAND);
        for (int channel : BoundCore.MAIN_CHANNELS) {
            wcm.onPeerReady(channel);
        }
        // the phone asks the band for its hand-wash settings; the band: on, 9:00 to 18:00, every 120 minutes
        SABand.Sent sync = await(() -> band.sent().stream().filter(s -> Arrays.equals(s.data, new byte[] {1})).findFirst().orElse(null));
        band.reply(sync, new byte[] {0x41, 6, 0, 1, 1, 9, 2, 0, 3, 18, 4, 0, 5, 120, 0, 0, 0});
        await(() -> HandWashManager.getInstance().getHandWashData());

        Activity settings = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, SettingsListFragment.class, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = settings.findViewById(R.id.menu_hand_wash);
        assertTrue(row.isShown() && row.isEnabled());
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        return Robolectric.buildActivity(HMSecondFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Taps the row and sets the time in the dialog that it opens. */
    private static void pick(Activity screen, int rowId, int hour, int minute) {
        screen.findViewById(rowId).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polls for what the agents' threads compute, letting the clock run on. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        T value = null;
        for (int i = 0; i < 500 && value == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            value = result.get();
        }
        assertTrue("nothing came", value != null);
        return value;
    }
}
