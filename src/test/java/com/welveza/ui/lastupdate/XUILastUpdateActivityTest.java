package com.welveza.ui.lastupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.samsung.accessory.torritix.AccessoryController;
import com.samsung.accessory.torritix.AccessoryEventHandler;
import com.samsung.accessory.torritix.AccessoryType;
import com.samsung.accessory.torritix.controller.ConsumerInfo;
import com.samsung.wearable.hostmanager.HMApplication;
import com.welveza.ui.XUINotificationConnectActivity;

import library.FotaLibraryManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import torritix.resources.IdResources;
import torritix.resources.StringIds;

/** Job 31: a successful band update's result opens the last-update screen through its notification's connect screen; it shows when and to which version, and its up button closes it. */
@RunWith(RobolectricTestRunner.class)
public class XUILastUpdateActivityTest {
    private static final int DATE_TIME = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        FotaLibraryManager.terminate(app);
    }

    @Test
    public void lastUpdateRequestShowsTheLastSuccessfulUpdate() {
        HMApplication.init(app);
        FotaLibraryManager.initialize(app, new AccessoryController(), AccessoryType.BAND);
        long before = System.currentTimeMillis();
        AccessoryEventHandler.getInstance().reportUpdateResult(
                new ConsumerInfo("AA:BB:CC:DD:EE:31", "SM-R390", "XAR", "R390XXU1AWK1", "Band", "US"), true);
        long after = System.currentTimeMillis();

        Robolectric.buildActivity(XUINotificationConnectActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(XUILastUpdateActivity.class.getName(), started.getComponent().getClassName());
        XUILastUpdateActivity activity = Robolectric.buildActivity(XUILastUpdateActivity.class, started).setup().get();

        assertEquals(app.getString(StringIds.STR_ACCESSORY_LAST_UPDATE_TITLE), activity.getTitle().toString());
        assertEquals(app.getString(StringIds.STR_ACCESSORY_LAST_SUCCESSFUL_UPDATE), text(activity, IdResources.textview_top_content_guide_title));
        String when = text(activity, IdResources.textview_top_content_guide_text);
        assertTrue(when, when.equals(DateUtils.formatDateTime(app, before, DATE_TIME))
                || when.equals(DateUtils.formatDateTime(app, after, DATE_TIME)));
        assertEquals("R390XXU1AWK1", text(activity, IdResources.textview_middle_content_software_update_information_version));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    private static String text(XUILastUpdateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
