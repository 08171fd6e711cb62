package com.samsung.wearable.bandplugin.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import registry.DeviceDatabase;
import registry.DeviceRecord;

/** The reset screen takes the band off the phone and hands over to the host app when the core reports the band's reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class HMSettingResetBandTest {
    private static final String BAND = "AA:BB:CC:DD:EE:74";

    @Test
    public void onlyTheCoresResetReportRemovesTheBand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceDatabase registry = new DeviceDatabase();
        registry.addDeviceRecord(new DeviceRecord(app.getPackageName(), "My band", "Galaxy Fit3 (0E74)", BAND, 1, 2, "Galaxy Fit3", 1), app);
        HostManagerUtils.setCurrentDeviceID(app, BAND);
        Robolectric.buildActivity(HMSecondFragmentActivity.class, Navigator.getSecondLvlIntent(app, HMSettingResetBand.class, null)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PackageInfo other = new PackageInfo(); // another installed app, which doesn't hold the host manager's permission
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        Intent reset = new Intent("com.samsung.android.app.watchmanager.ResetBand");

        app.createPackageContext(other.packageName, 0).sendBroadcast(reset);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, registry.getDeviceList(BAND, app).size());

        shadowOf(app).clearNextStartedActivities();
        BroadcastHelper.sendBroadcast(app, reset); // as the core's settings parser sends it when the band resets
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, registry.getDeviceList(BAND, app).size());
        Intent handOver = null;
        for (int i = 0; i < 50 && handOver == null; i++) { // the screen hands over 3 s later
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            handOver = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(HostManagerApplication.getTuhmPackageName(), handOver.getPackage());
    }
}
