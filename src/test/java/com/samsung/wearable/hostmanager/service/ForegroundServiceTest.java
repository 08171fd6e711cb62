package com.samsung.wearable.hostmanager.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: without notification access, the core process stays in the foreground and asks for it. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {

    @Test
    public void withoutNotificationAccessTheForegroundNotificationAsksForIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The channel that HostManagerApplication.createNotificationChannel makes at start.
        app.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("r.OTHER_NOTIFICATIONS", "Other", NotificationManager.IMPORTANCE_LOW));
        ServiceHelper.startGearForegroundService(app);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());
        ForegroundService service = Robolectric.buildService(ForegroundService.class, started).create().get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Notification access needed", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ServiceHelper.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
    }
}
