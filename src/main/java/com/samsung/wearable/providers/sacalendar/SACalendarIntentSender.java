/*
 * Tells the phone's calendar app to dismiss or snooze an event alert by broadcasting an intent to
 * it. When the caller does not supply the event's start and end, they are looked up in the
 * calendar provider.
 */
package com.samsung.wearable.providers.sacalendar;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.samsung.wearable.providers.sacalendar.utils.CLogger;

import com.samsung.wearable.providers.sacalendar.utils.EventTimeSpan;

import java.io.Serializable;

public class SACalendarIntentSender {
    private final static String TAG = "SACalendarIntentSender";

    /**
     * Returns null when the query yields no cursor or no row for the id; try-with-resources closes
     * the cursor on every path.
     */
    private static EventTimeSpan getEventStartEndTime(final Context context, final long eventId) {
        String[] eventKeys = { CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND };
        try (Cursor cursor=context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                eventKeys, "_id = " + eventId, null, null)) {
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                return EventTimeSpan.create(cursor.getLong(0), cursor.getLong(1));
            }
        }
        return null;
    }

    public static void sendDismissIntentToCalendar(Context context, long eventId, long eventStartTime, long eventEndTime, int isDismiss, boolean onGoing) {
        Intent intent = new Intent();
        intent.setAction("com.samsung.accessory.saproviders.sacalendar.DISMISS_SNOOZE");
        intent.setPackage("com.samsung.android.calendar");
        intent.putExtra("eventid", eventId);
        intent.putExtra("isEventAlert", true);
        int notificationId = (int) eventId;
        // An ongoing alert uses the negated id, so event 42 gives notificationid 42 normally and
        // -42 when onGoing is true.
        intent.putExtra("notificationid", onGoing ? notificationId * -1 : notificationId);
        // Only the value 1 means dismiss; any other value is sent as false.
        intent.putExtra("bDismiss", isDismiss == 1);
        // Both times must differ from -1 to be used as given. Otherwise the provider lookup runs
        // for positive ids only, and if it finds nothing, the broadcast goes out without time
        // extras.
        if(eventStartTime!=-1&&eventEndTime!=-1) {
            intent.putExtra("eventstart",eventStartTime);
            intent.putExtra("eventend",eventEndTime);
        } else if (eventId > 0) {
            EventTimeSpan timeSpan = getEventStartEndTime(context, eventId);
            if (timeSpan != null) {
                intent.putExtra("eventstart", (Serializable) timeSpan.start);
                intent.putExtra("eventend", (Serializable) timeSpan.end);
            }
        }
        context.sendBroadcast(intent);
        CLogger.i(TAG, "sent dismiss alert to calendar - "+eventId+", dismissOrSnooze : "+isDismiss+", b : "+onGoing );
    }
}
