package com.samsung.wearable.bandplugin.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushServiceUIReceiverTest {

    @Test
    public void backgroundDataActionOpensTheDashboardForTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.android.gearoplugin.ACTION_BACKGROUND_DATA_SETTINGS")
                .putExtra("deviceid", "AA:BB:CC:DD:EE:01"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("AA:BB:CC:DD:EE:01", started.getStringExtra("deviceid"));
    }

    @Test
    public void membersBroadcastWithoutExtrasAsksForErrorFeedback() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.android.gearmanager.startsamsungmembers"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("error", shadowOf(app).getNextStartedActivity().getStringExtra("feedbackType"));
    }
}
