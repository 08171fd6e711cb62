package com.samsung.wearable.bandplugin.apps.Fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.sdk.accessory.BandPush;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.Finger;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.Apps.AppsMessageSender;
import com.samsung.wearable.hostmanager.Apps.AppsSAPAgent;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.utils.AppsUtils;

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

/** Job 9: the apps order screen shows the band's apps in the band's order; the user drags one down and saves, and the band gets the new order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class AppsDraggableListFragmentTest {
    private static final String BAND = "AA:BB:CC:DD:EE:09";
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
    public void showsTheBandsOrderAndSendsTheDraggedOne() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        service = BoundCore.bind(app);
        SABand band = SABand.attach(BAND, "Band");
        ((WearableConnectionManager) HMApplication.getWearableConnectionMgr()).onConnected(BAND);
        HostManagerUtils.setCurrentDeviceID(app, BAND);
        AppsMessageSender.INSTANCE.initializeSAPService(); // what the apps' connection callback does when the band connects
        shadowOf(Looper.getMainLooper()).idle();
        // the band tells its order: timer (7), media controller (2), calendar (5); told again each half second,
        // since the agent's parser drops what comes before its thread is up
        for (int i = 0; i < 250 && !AppsUtils.Companion.getAppsListFromSharedPref(BAND).equals(List.of(7, 2, 5)); i++) {
            if (i % 25 == 0) {
                BandPush.push(band, AppsSAPAgent.class, new byte[] {0x41, 2, 1, 3, 3, 0, 7, 1, 0, 0, 2, 1, 1, 0, 5, 1, 2});
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // a packet whose tags are out of place changes nothing
        BandPush.push(band, AppsSAPAgent.class, new byte[] {0x41, 2, 1, 3, 1, 1, 9, 0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);

        // the screen that the dashboard's apps entry opens
        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, AppsDraggableListFragment.class, null)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Timer", "Media controller", "Calendar"), shown(list));

        // the user drags timer by its handle below media controller, and saves
        Finger.drag(list.getChildAt(0).findViewById(R.id.dragHandle), list.getChildAt(1), false);
        assertEquals(Arrays.asList("Media controller", "Timer", "Calendar"), shown(list));
        int before = band.sent().size();
        screen.findViewById(R.id.save_btn).performClick();
        for (int i = 0; i < 250 && band.sent().size() == before; i++) {
            Thread.sleep(20); // the agent sends on a thread of its own
        }
        assertArrayEquals(new byte[] {1, 2, 1, 3, 3, 0, 2, 1, 0, 0, 7, 1, 1, 0, 5, 1, 2}, band.sent().get(before).data);
        assertEquals(List.of(2, 7, 5), AppsUtils.Companion.getAppsListFromSharedPref(BAND));
        assertTrue(screen.isFinishing());
    }

    private static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.listItem)).getText().toString());
        }
        return names;
    }
}
