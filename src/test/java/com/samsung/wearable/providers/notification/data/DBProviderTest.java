package com.samsung.wearable.providers.notification.data;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.samsung.wearable.providers.notification.define.NotificationUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Job 14 (forward notifications): each band has its own store, and all share the in-memory notification table.
@RunWith(RobolectricTestRunner.class)
public class DBProviderTest {

    @Test
    public void aSecondBandKeepsStoringNotificationsWhenTheFirstCloses() {
        Context context = RuntimeEnvironment.getApplication();
        DBProvider first = DBProvider.getInstance(context, "SM-R390", "AA:BB:CC:DD:EE:01");
        DBProvider second = DBProvider.getInstance(context, "SM-R390", "AA:BB:CC:DD:EE:02");

        first.closeMemoryDbLock();
        try {
            assertTrue(second.addNotification(new NotificationUnit("com.example.mail", 0)) > 0);
        } finally {
            second.closeMemoryDbLock();
        }
    }
}
