package com.samsung.wearable.bandplugin.activity.quickpanel.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor;

import java.util.ArrayList;
import java.util.Arrays;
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

/** Job 10: the quick panel screen shows the band's panel in its order, and the user's new panel goes back to the band. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class QuickPanelFragmentTest {
    private static final String BAND = "AA:BB:CC:DD:EE:0A";
    private ServiceController<HostManager> service;

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        BoundCore.dropEarlierCoreAndCallback();
    }

    @After
    public void tearDown() {
        BoundCore.takeDown(service);
    }

    @Test
    public void showsTheBandsPanelAndSendsTheEditedOneBack() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        service = BoundCore.bind(app);
        SABand band = SABand.attach(BAND, "Band");
        WearableConnectionManager wcm = (WearableConnectionManager) HMApplication.getWearableConnectionMgr();
        wcm.onConnected(BAND);
        shadowOf(Looper.getMainLooper()).idle();
        HostManagerUtils.setCurrentDeviceID(app, BAND);

        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, QuickPanelFragment.class, null)).setup().get();
        wcm.sendMessageToChannel(WearableConnectionManager.QS_AGENT_ID, SAMessageDataPacketConstructor.constructQuickSettingsPacketReqInfo());
        SABand.Sent asked = band.sent().get(band.sent().size() - 1);
        // the band's panel: vibrate (5) second, Bluetooth (7) first, NFC (9) switched off;
        // given again each second, since the agent's parser drops what comes before its thread is up
        byte[] panel = {0x40, 1, 3, 3, 5, 2, 2, 3, 7, 2, 1, 3, 9, 2, (byte) 0xFF};
        QuickPanelGridViewPager grid = screen.findViewById(R.id.viewPager);
        for (int i = 0; i < 300 && grid.getChildCount() == 0; i++) {
            if (i % 20 == 0) {
                band.reply(asked, panel);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList(app.getString(R.string.quick_settings_bluetooth), app.getString(R.string.quick_settings_vibratemute)), titles(grid));

        // the user removes Bluetooth and applies: vibrate alone goes to the band, first
        grid.getChildAt(0).findViewById(R.id.remove_icon).performClick();
        screen.findViewById(R.id.apply_changes_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the last the quick panel's agent sent (another agent may send to the band meanwhile)
        assertArrayEquals(new byte[] {1, 1, 1, 3, 5, 2, 1}, band.sent().stream().filter(s -> s.peerAgent == asked.peerAgent).reduce((a, b) -> b).get().data);
    }

    private static List<String> titles(ViewGroup grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
