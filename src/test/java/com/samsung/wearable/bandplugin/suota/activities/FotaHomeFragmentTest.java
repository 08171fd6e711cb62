package com.samsung.wearable.bandplugin.suota.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.suota.utils.FotaUtils;
import com.samsung.wearable.hostmanager.service.HostManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 31: the software update screen shows the core service's last check and auto update mode, and hands a new mode to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class FotaHomeFragmentTest {
    private ServiceController<HostManager> service;
    private ActivityController<HMSecondFragmentActivity> opened;

    @After
    public void tearDown() {
        if (opened != null) {
            opened.pause().stop().destroy(); // the screen leaves the process singletons it subscribed to
        }
        service.destroy();
        SABand.releaseAgents();
    }

    @Test
    public void showsTheCoresSettingsAndSavesTheChosenMode() {
        Application app = RuntimeEnvironment.getApplication();
        HostManagerInterface.getInstance().connectCallback = null; // an earlier screen's callback would recreate that screen when this test connects
        Intent bind = new Intent("com.samsung.android.hostmanager.service.IUHostManager").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, HostManager.class),
                (service = Robolectric.buildService(HostManager.class).create()).get().onBind(bind));
        HostManagerInterface.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idle();
        HostManagerInterface.getInstance().setLastManualUpdateVersionCheckTime(1_700_000_000_000L);
        HostManagerInterface.getInstance().setFotaAutoUpdateStatus(1);

        Activity screen = (opened = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, FotaHomeFragment.class, null))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.download_update_last_checked_on) + " " + FotaUtils.INSTANCE.getFormattedDateInStringFormat(1_700_000_000_000L),
                ((TextView) screen.findViewById(R.id.last_checked_date)).getText().toString());
        assertEquals(app.getString(R.string.auto_update_galaxy_wearable_using_wifi_only),
                ((TextView) screen.findViewById(R.id.auto_update_mode_tv)).getText().toString());

        screen.findViewById(R.id.auto_update_view_container).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.wifi_or_mobile_data_radio_button_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, HostManagerInterface.getInstance().getDownloadUpdateAutomatically());
        assertEquals(app.getString(R.string.auto_update_galaxy_wearable_using_wifi_or_mobile_data),
                ((TextView) screen.findViewById(R.id.auto_update_mode_tv)).getText().toString());
    }
}
