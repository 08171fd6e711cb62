package com.samsung.wearable.bandplugin.pm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.service.HostManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Job 40: the app rating prompt asks again after "later"; that choice lowers the band's rating count kept by the core service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class AppRatingPopUpActivityTest {
    private static final String BAND = "AA:BB:CC:DD:EE:40";
    private ServiceController<HostManager> service;

    @After
    public void tearDown() {
        AppRatingPopUpActivity.setCommonDialog(null);
        service.destroy();
        SABand.releaseAgents();
    }

    @Test
    public void laterLowersTheCappedCountAndRemindsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        service = BoundCore.bind(app);
        shadowOf(Looper.getMainLooper()).idle();
        HostManagerUtils.setCurrentDeviceID(app, BAND);
        HostManagerInterface.getInstance().setPreferenceWithFilename(BAND, "app_rating_count_pref", "app_rating_count", "25");
        AppRatingSettings.setRemindMeCount(app); // the user chose "later" once before

        Activity screen = Robolectric.buildActivity(AppRatingPopUpActivity.class).setup().get();
        CommonDialog dialog = AppRatingPopUpActivity.getCommonDialog();
        assertEquals(app.getString(R.string.step_2_0_app_rating_title),
                ((TextView) dialog.findViewById(R.id.popup_title_textview)).getText().toString());

        dialog.findViewById(R.id.mid_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the count is capped at 20 before "later" takes 5 off
        assertEquals("15", HostManagerInterface.getInstance().getPreferenceWithFilename(BAND, "app_rating_count_pref", "app_rating_count"));
        assertEquals(2, AppRatingSettings.getRemindMeCount(app));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void yesTappedTwiceDuringTheAnimationDoesNotRateNow() {
        Application app = RuntimeEnvironment.getApplication();
        service = BoundCore.bind(app);
        shadowOf(Looper.getMainLooper()).idle();
        HostManagerUtils.setCurrentDeviceID(app, BAND);

        Activity screen = Robolectric.buildActivity(AppRatingPopUpActivity.class).setup().get();
        View yes = AppRatingPopUpActivity.getCommonDialog().findViewById(R.id.ok_btn);
        yes.performClick();
        yes.performClick(); // the out-animation has not ended yet

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
