/*
 * Opens the calendar app's screens as new cleared tasks: the main view at the current time, one
 * event's detail, or a new-event editor. Each launcher catches any exception, such as no matching
 * activity, and only logs it.
 */
package com.samsung.wearable.providers.sacalendar;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

import com.samsung.wearable.providers.sacalendar.utils.CLogger;
import com.samsung.wearable.providers.sacalendar.utils.CrossProfileFeature;

import java.util.Calendar;

public class SACalendarLauncher {
    private final static String TAG = "SACalendarLauncher";

    /**
     * Ids above 1000000000000 are treated as offset cross-profile ids: the offset is removed and a
     * mode extra of 2 is added. For example, 1000000000123 becomes 123, while an id exactly equal
     * to the offset is left as is.
     */
    private static long adjustEventId(final long eventID, final Intent intent) {
        if (eventID > 1000000000000L) {
            intent.putExtra("crossProfileCalendarMode", 2);
            return eventID - 1000000000000L;
        }
        return eventID;
    }

    public static void launchCalendarMain(Context context) {
        try {
            Intent intent = new Intent();
            long now = Calendar.getInstance().getTimeInMillis();
            // Builds the calendar content URI with a "time" path segment followed by the current
            // milliseconds, so the app opens on the present moment.
            Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
            builder.appendPath("time");
            ContentUris.appendId(builder, now);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(builder.build());
            // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK wipes any
            // existing task of that app first.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            CLogger.i(TAG, "Launch calendar application");
        } catch (Exception e) {
            CLogger.e(TAG, "Exception on launch calendar main :" + e.getMessage());
        }
    }

    public static void launchEventDetail(Context context, long eventID, long startTime, long endTime) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The id is adjusted only when cross-profile support is reported; otherwise even a
            // large id goes into the URI unchanged.
            if(CrossProfileFeature.INSTANCE.isSupported()) {
                eventID=adjustEventId(eventID,intent);
            }
            intent.setData(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID));
            intent.putExtra("beginTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            CLogger.e(TAG, "Exception on launch calendar detail :" + e.getMessage());
        }
    }

    /**
     * No event id is passed; the editor gets only the proposed begin and end times.
     */
    public static void launchEventEdit(Context context, long startTime, long endTime) {
        try {
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra("beginTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            CLogger.e(TAG, "Exception on launch calendar edit :" + e.getMessage());
        }
    }
}
