package com.samsung.wearable.providers.sacalendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract.Instances;

import com.samsung.android.sdk.accessory.SABand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

// Job 19: an event in the phone's calendar provider reaches the band in the week's event list it asks for.
@RunWith(RobolectricTestRunner.class)
public class CalendarSyncTest {

    /** The phone's calendar provider with one event an hour from now. */
    public static class PhoneCalendar extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            long now = System.currentTimeMillis();
            Map<String, Object> event = new HashMap<>();
            event.put(Instances.EVENT_ID, 7L);
            event.put(Instances.TITLE, "Dentist");
            event.put(Instances.BEGIN, now + 3600000L);
            event.put(Instances.END, now + 7200000L);
            event.put(Instances.EVENT_TIMEZONE, "UTC");
            event.put(Instances.CALENDAR_ID, 1L);
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                row.add(event.get(column));
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    @After
    public void tearDown() {
        SABand.detach();
        SABand.releaseAgents();
    }

    @Test
    public void phoneEventIsSentInTheWeeksListTheBandAsksFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_CALENDAR");
        Robolectric.setupContentProvider(PhoneCalendar.class, "com.android.calendar");
        SABand band = SABand.attach("AA:BB:CC:DD:EE:19", "Band");

        new SACalendarEventsBroadcastReceiver().onReceive(app,
                new Intent("com.samsung.android.calendar.EVENT_CONTENT_URI_CHANGED"));
        SABand.Sent syncRequest = awaitSent(band, 7);

        band.reply(syncRequest, new byte[] {7, 1, 0, 0, 0, 0, 0, 0, 0, 0}); // the week's events since 0
        byte[] list = awaitSent(band, 8).data;

        assertTrue("the list carries the event's title", new String(list, StandardCharsets.UTF_8).contains("Dentist"));
    }

    /** The first message of this command that the band got (7: sync request, 8: the week's event list). */
    private static SABand.Sent awaitSent(SABand band, int command) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (SABand.Sent sent : band.sent()) {
                if ((sent.data[0] & 0x3f) == command) {
                    return sent;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("no message " + command + " sent to the band");
    }
}
