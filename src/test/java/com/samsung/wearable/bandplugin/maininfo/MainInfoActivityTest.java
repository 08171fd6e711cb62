package com.samsung.wearable.bandplugin.maininfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessorymanager.SamDevice;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.Finger;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.InlineCueView;
import com.samsung.wearable.bandplugin.settings.SettingsListFragment;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.providers.torritix.TorriTixReceiver;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 6: the dashboard shows its customization entries and settings rows with room for a finger, asks the band for its battery through the core service and shows the level and charging state that the band reports;
 * jobs 3 and 6: an open dashboard follows the band connecting and dropping, news that the core sends in the app's own protected broadcasts;
 * on a fresh install the dashboard asks for location, then for background location;
 * the header shows a band update while one is reported and its connected layout once none is left; an inline cue card shows its picture;
 * with Bluetooth off, Connect asks to turn it on, and a declined request ends the wait.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class MainInfoActivityTest {
    private static final String BAND = "AA:BB:CC:DD:EE:06";
    private ServiceController<HostManager> service;

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        BoundCore.dropEarlierCore();
    }

    @After
    public void tearDown() {
        BoundCore.takeDown(service);
    }

    private SABand bindCoreAndAttachBand(Application app) {
        service = BoundCore.bind(app);
        return SABand.attach(BAND, "Band");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void headerShowsTheBatteryThatTheBandReports() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SABand band = bindCoreAndAttachBand(app);
        ((WearableConnectionManager) HMApplication.getWearableConnectionMgr()).onConnected(BAND);
        shadowOf(Looper.getMainLooper()).idle();
        HostManagerUtils.setCurrentDeviceID(app, BAND);

        MainInfoActivity screen = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", BAND)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the customization entries show their titles
        int[] entries = {R.id.customization_watchface_layout, R.id.customization_apps_layout, R.id.customization_widgets_layout, R.id.customization_quick_settings_layout};
        int[] titles = {R.string.header_watchfaces, R.string.main_custom_apps, R.string.main_custom_tiles, R.string.app_name_quick_panel};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(app.getString(titles[i]), ((TextView) screen.findViewById(entries[i]).findViewById(R.id.customization_item_title)).getText().toString());
            assertTrue(screen.findViewById(entries[i]).getHeight() > 0);
        }
        // laid out on a phone's screen, the settings rows have room too, and a finger on Band settings opens it
        ViewGroup rows = screen.findViewById(R.id.settings_recycler_view);
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertTrue(rows.getChildAt(i).getHeight() > 0);
        }
        View bandSettings = rows.getChildAt(0);
        assertEquals(app.getString(R.string.band_settings), ((TextView) bandSettings.findViewById(R.id.settings_item_title)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        screen.findViewById(R.id.whole_main_layout).scrollBy(0, rows.getBottom()); // scrolled to the settings area, as a user does
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(bandSettings);
        assertEquals(SettingsListFragment.class.getName(), shadowOf(app).getNextStartedActivity().getStringExtra("class"));
        byte[] request = new SAMessageData.Builder().setMessageType((byte) 0).setMessageFormat((byte) 0).setMessageID((byte) 2).build().getBytes();
        SABand.Sent asked = band.sent().stream().filter(s -> Arrays.equals(request, s.data)).findFirst().orElse(null);
        assertNotNull("battery request", asked);

        // the band answers each battery request it was sent: level 75 (tag 5), charging (tag 6); given again each half second
        // until it shows, as the settings agent's parser drops what comes before its thread is up
        TextView battery = screen.findViewById(R.id.watch_device_battery);
        for (int i = 0; i < 200 && battery.getText().length() == 0; i++) {
            if (i % 10 == 0) {
                band.sent().stream().filter(s -> Arrays.equals(request, s.data)).forEach(s -> band.reply(s, new byte[] {0x42, 5, 75, 6, 1}));
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(String.format(app.getString(R.string.battery_level_dot_st), 75) + ", "
                + app.getString(R.string.device_status_battery_charging_text), battery.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the header gives the battery room", battery.getHeight() > 0);
    }

    @Test
    public void openDashboardFollowsTheBandConnectingAndDropping() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SABand band = bindCoreAndAttachBand(app);
        HostManagerUtils.setCurrentDeviceID(app, BAND);
        MainInfoActivity screen = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", BAND)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen follows the core once its binding is told
        View disconnected = screen.findViewById(R.id.status_textview);
        assertEquals(View.VISIBLE, disconnected.getVisibility());

        // the accessory framework reports the band connected; the band answers the setup agent's exchange
        // (watch info, device status, init settings), after which the core tells the plug-in
        SAPConnectionController link = SAPConnectionController.getInstance(app);
        synchronized (link) { // companions still registering wait, rather than change the callbacks it goes through
            link.onAccessoryConnected(new SamDevice(BAND, "Galaxy Fit3"));
        }
        answerSetupRequest(band, new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1).setMessageID((byte) 1)
                .addParam((byte) 1, "R390XXU1AWA1").addParam((byte) 2, "Galaxy Fit3").addParamWithFixedStringValue((byte) 3, "SM-R390")
                .addParam((byte) 4, (byte) 0).addParamWithFixedStringValue((byte) 5, "SERIAL00001"));
        SAMessageData.Builder status = new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1).setMessageID((byte) 2);
        for (byte param = 1; param <= 6; param++) {
            status.addParam(param, (byte) 1);
        }
        answerSetupRequest(band, status);
        answerSetupRequest(band, new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1).setMessageID((byte) 3)
                .addParam((byte) 1, (byte) 0).addParam((byte) 2, (byte) 5).addParam((byte) 3, (byte) 1).addParam((byte) 4, (short) 12));
        for (int i = 0; i < 100 && disconnected.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.GONE, disconnected.getVisibility());

        SAPConnectionController.getInstance(app).onAccessoryDisconnected(new SamDevice(BAND, "Galaxy Fit3"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, disconnected.getVisibility());
    }

    @Test
    public void headerLeavesTheUpdateLayoutWhenNoUpdateIsLeft() {
        Application app = RuntimeEnvironment.getApplication();
        service = BoundCore.bind(app);
        BoundCore.connectSyncedBand(app, BAND, BoundCore.MAIN_CHANNELS); // connected: the header shows the connected layout
        MainInfoActivity screen = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", BAND)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the screen's own connection news has come
        View updateButton = screen.findViewById(R.id.header_connect_layout);
        // the update service reports one update for the band, then none once it is installed
        app.sendBroadcast(new Intent(TorriTixReceiver.FOTA_BADGECOUNT).setPackage(app.getPackageName()).putExtra(TorriTixReceiver.KEY_BADGE_COUNT, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, updateButton.getVisibility());
        app.sendBroadcast(new Intent(TorriTixReceiver.FOTA_BADGECOUNT).setPackage(app.getPackageName()).putExtra(TorriTixReceiver.KEY_BADGE_COUNT, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the connected layout, without the update button", View.GONE, updateButton.getVisibility());
    }

    @Test
    public void inlineCueCardShowsThePictureItIsGiven() {
        InlineCueView card = (InlineCueView) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.inlinecue_card, null);
        Drawable picture = new ColorDrawable(Color.RED);
        card.setImage(picture);
        assertSame(picture, ((ImageView) card.findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void freshInstallAsksForLocationThenForBackgroundLocation() {
        Application app = RuntimeEnvironment.getApplication();
        bindCoreAndAttachBand(app);
        HostManagerUtils.setCurrentDeviceID(app, BAND);
        MainInfoActivity screen = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", BAND)).setup().get();
        // nothing granted yet: location alone, as Android 11 and later ignore a request that adds background location to it
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        // the user allows it: background location is asked for next
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void aDeclinedBluetoothRequestStopsWaitingForBluetooth() {
        Application app = RuntimeEnvironment.getApplication();
        bindCoreAndAttachBand(app);
        HostManagerUtils.setCurrentDeviceID(app, BAND);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MainInfoActivity screen = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", BAND)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent stateChanged = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
        int listening = shadowOf(app).getReceiversForIntent(stateChanged).size();
        // Bluetooth is off: Connect asks the user to turn it on, and the user declines
        Finger.tap(screen.findViewById(R.id.main_connect_btn));
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(screen).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals("no longer waiting for Bluetooth", listening, shadowOf(app).getReceiversForIntent(stateChanged).size());
    }

    /** Waits for the setup agent's request with the answer's message id and answers it. */
    private static void answerSetupRequest(SABand band, SAMessageData.Builder answer) throws Exception {
        byte id = answer.build().getBytes()[0];
        Field agent = SAPeerAgent.class.getDeclaredField("mLocalAgent");
        agent.setAccessible(true);
        for (int i = 0; i < 200; i++) {
            SABand.Sent asked = null;
            for (SABand.Sent s : band.sent()) {
                if (s.data.length > 0 && (s.data[0] & 0x3f) == (id & 0x3f)
                        && agent.get(s.peerAgent).getClass().getSimpleName().equals("SetupWizardSapService")) {
                    asked = s;
                    break;
                }
            }
            if (asked != null) {
                band.reply(asked, answer.build().getBytes());
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("the setup agent did not ask for message " + (id & 0x3f));
    }
}
