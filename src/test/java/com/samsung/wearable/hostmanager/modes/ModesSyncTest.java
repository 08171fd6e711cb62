package com.samsung.wearable.hostmanager.modes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Job 12: a change in the phone's modes reaches the modes companion, which reads which modes are set up. */
@RunWith(RobolectricTestRunner.class)
public class ModesSyncTest {
    private static final String ROUTINES = "com.samsung.android.app.routines.modeinfoprovider";

    /** The phone's Modes and Routines provider: sleep mode (100) not set up, theater (105) with no flag, no schedule. */
    public static class Routines extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            answer.putString("mode_list", "{\"modes\":[{\"id\":100,\"display_name\":\"Sleep\",\"is_set\":false},"
                    + "{\"id\":105,\"display_name\":\"Theater\"}]}");
            answer.putString("sleep_schedules", "{\"schedules\":[]}");
            return answer;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aModeChangeOnThePhoneUpdatesWhichModesAreSetUp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Routines.class, ROUTINES);
        new ModesCompanion(app);

        app.getContentResolver().notifyChange(Uri.parse("content://" + ROUTINES + "/mode_meta/7"), null);
        SharedPreferences setUp = app.getSharedPreferences("modes_set_up_info", 0);
        for (int i = 0; i < 200 && !setUp.contains("theater_mode_set_up"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A mode listed without is_set counts as set up; an empty schedule list means no schedule.
        assertEquals(Arrays.asList(false, true, false), Arrays.asList(setUp.getBoolean("sleep_mode_set_up", true),
                setUp.getBoolean("theater_mode_set_up", false), setUp.getBoolean("sleep_schedule_set_up", true)));
        assertEquals(Arrays.asList(false, true, false), Arrays.asList(ModesCompanionLinker.INSTANCE.getSleepModeSetUp(),
                ModesCompanionLinker.INSTANCE.getTheaterModeSetUp(), ModesCompanionLinker.INSTANCE.getSleepModeScheduleSetUp()));
    }
}
