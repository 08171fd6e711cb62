package com.samsung.wearable.bandplugin.tiles.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.widgets.TilesMessageSender;
import com.samsung.wearable.hostmanager.widgets.WidgetsSAPService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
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

/** Job 8: the tiles screen shows the band's tiles in the band's order; the user drags one over another, deletes one and saves, and the band gets the tiles still shown in their new order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class TilesFragmentTest {
    private static final String BAND = "AA:BB:CC:DD:EE:08";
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
    public void showsTheBandsTilesAndSendsTheShownOnesInTheirNewOrder() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // the band's tiles: weather (2) first, steps (20) second, timer (4) third, and a tile id that the base list lacks (10)
        SABand band = bandWithTiles(app, new byte[] {0x40, 1, 4, 3, 2, 2, 1, 3, 20, 2, 2, 3, 4, 2, 3, 3, 10, 2, 4}, 3);

        // the screen that the dashboard's tiles entry opens
        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, TilesFragment.class, null)).setup().get();
        RecyclerView active = screen.findViewById(R.id.activeTilesRecyclerView);
        assertEquals(Arrays.asList(app.getString(R.string.tile_name_weather), app.getString(R.string.tile_name_steps),
                app.getString(R.string.tile_name_timer)), shown(active));
        assertEquals("1/3", ((TextView) screen.findViewById(R.id.activeTilesCount)).getText().toString());

        // the user holds steps and drags it over weather, deletes timer, then saves: the band gets steps first, weather second, no timer
        Finger.drag(tile(active, app.getString(R.string.tile_name_steps)), tile(active, app.getString(R.string.tile_name_weather)), true);
        tile(active, app.getString(R.string.tile_name_timer)).findViewById(R.id.imgDelete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> kept = Arrays.asList(app.getString(R.string.tile_name_steps), app.getString(R.string.tile_name_weather));
        assertEquals(kept, shown(active));
        int before = band.sent().size();
        screen.findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new byte[] {1, 1, 2, 3, 2, 2, 1, 3, 20, 2, 0}, band.sent().get(before).data);
        assertTrue(screen.isFinishing());

        // opened again, the screen shows the tiles kept alone
        Activity again = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, TilesFragment.class, null)).setup().get();
        assertEquals(kept, shown(again.findViewById(R.id.activeTilesRecyclerView)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFingerOnAnAvailableTileAddsItAndSaveSendsIt() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // weather (2) first, steps (20) second; alarm (1) can be added
        SABand band = bandWithTiles(app, new byte[] {0x40, 1, 3, 3, 2, 2, 1, 3, 20, 2, 2, 3, 1, 2, 0}, 2);
        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, TilesFragment.class, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView active = screen.findViewById(R.id.activeTilesRecyclerView);
        String alarm = app.getString(R.string.tile_name_alarm);

        // a finger on the alarm tile in the available list, drawn above the Save and Cancel row
        Finger.tap(tile(screen.findViewById(R.id.parentRecyclerView), alarm));
        assertEquals(Arrays.asList(app.getString(R.string.tile_name_weather), alarm, app.getString(R.string.tile_name_steps)), shown(active));
        int before = band.sent().size();
        Finger.tap(screen.findViewById(R.id.save_btn));
        // weather at 0, alarm at 1, steps at 2
        assertArrayEquals(new byte[] {1, 1, 3, 3, 1, 2, 1, 3, 2, 2, 0, 3, 20, 2, 2}, band.sent().get(before).data);
        assertTrue(screen.isFinishing());
    }

    /** The band connected, with the tiles it lists (the shown ones with their places from 1, the others at 0) kept by the core. */
    private SABand bandWithTiles(Application app, byte[] tiles, int shown) throws InterruptedException {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(BAND)).setName("Galaxy Fit3 (0E08)"); // the paired band, as the core recognises it
        service = BoundCore.bind(app);
        SABand band = SABand.attach(BAND, "Band");
        ((WearableConnectionManager) HMApplication.getWearableConnectionMgr()).onConnected(BAND);
        HostManagerUtils.setCurrentDeviceID(app, BAND);
        shadowOf(Looper.getMainLooper()).idle();
        int connected = band.sent().size();
        TilesMessageSender.INSTANCE.initializeSAPService(); // what the tiles' connection callback does when the band connects
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(band.sent().subList(connected, band.sent().size()).stream().anyMatch(s -> Arrays.equals(s.data, new byte[] {0})));
        // given again each half second, since the agent's parser drops what comes before its thread is up
        for (int i = 0; i < 400 && service.get().getMyWidgetOrder(BAND).size() < shown; i++) {
            if (i % 25 == 0) {
                BandPush.push(band, WidgetsSAPService.class, tiles); // to the tiles agent (the watch-face agent asks with the same byte)
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return band;
    }

    /** The shown tile with that name (in the available list, inside its category's row). */
    private static View tile(View list, String name) {
        View found = find(list, name);
        if (found == null) {
            throw new AssertionError(name + " is not shown");
        }
        return found;
    }

    private static View find(View view, String name) {
        CharSequence tile = view.getContentDescription();
        if (tile != null && tile.toString().split(",")[0].equals(name)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The tiles' names from left to right, as the screen shows them (each tile tells its name first). */
    private static List<String> shown(RecyclerView active) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < active.getChildCount(); i++) {
            if (active.getChildAt(i).getContentDescription() != null) {
                children.add(active.getChildAt(i));
            }
        }
        children.sort(Comparator.comparingInt(View::getLeft));
        List<String> names = new ArrayList<>();
        for (View child : children) {
            names.add(child.getContentDescription().toString().split(",")[0]);
        }
        return names;
    }
}
