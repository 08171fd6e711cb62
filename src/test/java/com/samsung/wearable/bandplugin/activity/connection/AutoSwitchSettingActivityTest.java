package com.samsung.wearable.bandplugin.activity.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.notification.common.view.MasterSwitch;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import registry.DeviceDatabase;
import registry.DeviceRecord;

/** Job 3: the auto switch screen lists the registered bands that support it with their link state, and its switch sets what the core's connection manager reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class AutoSwitchSettingActivityTest {

    @Test
    public void listsTheBandsThatSwitchAndTurnsAutoSwitchOn() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceDatabase registry = new DeviceDatabase();
        registry.addDeviceRecord(new DeviceRecord(app.getPackageName(), "My band", "Galaxy Fit3 (0E03)", "AA:BB:CC:DD:EE:03", 1, 2, "Galaxy Fit3", 1), app);
        registry.addDeviceRecord(new DeviceRecord(app.getPackageName(), "Old watch", "Galaxy Watch (0E04)", "AA:BB:CC:DD:EE:04", 0, 1, "Galaxy Watch", 1), app);
        registry.addDeviceRecord(new DeviceRecord(app.getPackageName(), "No switch", "Gear S3 (0E05)", "AA:BB:CC:DD:EE:05", 0, 2, "Gear S3", 0), app);

        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, AutoSwitchSettingActivity.class, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter rows = ((ListView) screen.findViewById(R.id.listview1)).getAdapter();
        assertEquals(2, rows.getCount());
        AutoSwitchListViewAdapter.ListViewItem band = (AutoSwitchListViewAdapter.ListViewItem) rows.getItem(0);
        AutoSwitchListViewAdapter.ListViewItem watch = (AutoSwitchListViewAdapter.ListViewItem) rows.getItem(1);
        assertEquals("My band " + app.getString(R.string.main_connected) + " " + R.drawable.ic_autoswitch_fit,
                band.getTitle() + " " + band.getConnectedStatus() + " " + band.getIcon());
        assertEquals("Old watch " + app.getString(R.string.main_disconnected) + " " + R.drawable.ic_autoswitch_watch,
                watch.getTitle() + " " + watch.getConnectedStatus() + " " + watch.getIcon());

        MasterSwitch autoSwitch = screen.findViewById(R.id.master_switch);
        assertFalse(autoSwitch.isChecked());
        autoSwitch.performClick();
        assertTrue(autoSwitch.isChecked());
        assertTrue(CommonUtils.isAutoSwitchOn(app));
    }
}
