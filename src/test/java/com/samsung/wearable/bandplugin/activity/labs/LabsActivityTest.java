package com.samsung.wearable.bandplugin.activity.labs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;
import com.samsung.wearable.bandplugin.settings.SettingsListFragment;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.service.HostManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/** Job 26: on a Samsung phone whose band has the camera controller, Band settings' Labs row opens Labs; its switch tells the band the camera controller's new state, through the agent the core starts when the band is ready. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class LabsActivityTest {
    private static final String BAND = "AA:BB:CC:DD:EE:26";
    private ServiceController<HostManager> service;
    private Object earlierContext;

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        BoundCore.dropEarlierCoreAndCallback();
        earlierContext = BoundCore.pointBandStoreAt(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        BoundCore.takeDown(service);
        BoundCore.pointBandStoreAt(earlierContext);
    }

    @Test
    public void switchSendsTheBandEachNewState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung"); // the core starts the camera agent on a Samsung phone only
        service = BoundCore.bind(app);
        BandInfoManager.getInstance().addBandInfo(BAND, new BandInfo.Builder().setModelNumber("SM-R390").setBinaryVersion("R390XXU1AWA1").setIsInitialized(true).build());
        SABand band = SABand.attach(BAND, "Band");
        WearableConnectionManager wcm = (WearableConnectionManager) HMApplication.getWearableConnectionMgr();
        wcm.onConnected(BAND);
        // the main channels report ready, as their agents do once the band answers them
        for (int channel : BoundCore.MAIN_CHANNELS) {
            wcm.onPeerReady(channel);
        }
        shadowOf(Looper.getMainLooper()).idle();
        HostManagerUtils.setCurrentDeviceID(app, BAND);

        HostManagerUtils.putPrefBoolean(app, "ccpref", "ccCapability", true); // as the band's camera-controller answer stores it

        // Band settings, as the dashboard opens it; its Labs row opens Labs
        Activity settings = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, SettingsListFragment.class, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = settings.findViewById(R.id.menu_labs);
        assertTrue(row.isShown() && row.isEnabled());
        row.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LabsActivity.class.getName(), next.getStringExtra("class"));
        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingDoubleTextWithSwitchItem item = screen.findViewById(R.id.camera_controller_switchItem);
        boolean on = item.isChecked();
        int from = band.sent().size();
        item.performClick();
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<byte[]> visibility = new ArrayList<>();
        for (SABand.Sent sent : band.sent().subList(from, band.sent().size())) {
            if (sent.data.length == 3 && sent.data[0] == 5) {
                visibility.add(sent.data);
            }
        }
        assertEquals(2, visibility.size());
        assertArrayEquals(new byte[] {5, 5, (byte) (on ? 0 : 1)}, visibility.get(0));
        assertArrayEquals(new byte[] {5, 5, (byte) (on ? 1 : 0)}, visibility.get(1));
        assertEquals(on, item.isChecked());
    }
}
