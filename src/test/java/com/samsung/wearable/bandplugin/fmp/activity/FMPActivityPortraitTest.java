package com.samsung.wearable.bandplugin.fmp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.hostmanager.fmd.FMDCompanion;
import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Job 27: the phone's ringing alert is dismissed only by sliding its handle far enough, and tells the core the band was found. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class FMPActivityPortraitTest {

    private static void slide(View tab, float fromX, float toX) {
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 50, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void slidingTheHandleAcrossDismissesTheAlert() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "zen_mode", 0); // a phone always has it; the alert's start reads it
        ActivityController<FMPActivityPortrait> alert = Robolectric.buildActivity(FMPActivityPortrait.class,
                new Intent(app, FMPActivityPortrait.class).putExtra("device_id", "AA:BB:CC:DD:EE:27")).setup();
        View tab = alert.get().findViewById(R.id.tab_selector);
        tab.layout(0, 0, 600, 100);

        slide(tab, 50, 200);
        slide(tab, 400, 590);
        assertFalse(alert.get().isFinishing());

        slide(tab, 50, 560);
        assertTrue(alert.get().isFinishing());
        alert.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ended = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.samsung.wearable.bandplugin.FMP_ACTIVITY_DESTROYED".equals(i.getAction())).findFirst().orElseThrow();
        assertEquals("AA:BB:CC:DD:EE:27", ended.getStringExtra("device_id"));
        assertEquals("found_device", ended.getStringExtra("reason"));
    }

    @Test
    public void theCoreClosesTheAlertOnADisconnectOnlyIfAHolderOfTheHostManagerPermissionToldItTheAlertOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BoundCore.dropConnectionManager();
        ServiceController<HostManager> service = Robolectric.buildService(HostManager.class).create();
        FMDCompanion core = IUHostManager.getInstance().mCompanionManager.getMFMDCompanion();
        Intent opened = new Intent("com.samsung.wearable.bandplugin.FMP_ACTIVITY_RESUMED").putExtra("device_id", "AA:BB:CC:DD:EE:27");

        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0).sendBroadcast(opened); // another installed app, without the permission
        shadowOf(Looper.getMainLooper()).idle();
        core.getFmpManager().onConnectionStateChanged("AA:BB:CC:DD:EE:27", SWConnectionState.Disconnected.getValue());
        assertFalse(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.samsung.wearable.bandplugin.FMP_ACTIVITY_CLOSING_REQ".equals(i.getAction())));

        app.sendBroadcast(opened); // the app itself, which holds it
        shadowOf(Looper.getMainLooper()).idle();
        core.getFmpManager().onConnectionStateChanged("AA:BB:CC:DD:EE:27", SWConnectionState.Disconnected.getValue());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.samsung.wearable.bandplugin.FMP_ACTIVITY_CLOSING_REQ".equals(i.getAction())));
        BoundCore.takeDown(service);
        BoundCore.dropConnectionManager();
    }
}
