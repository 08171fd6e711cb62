package core;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;

import card.store.CardDatabase;

/**
 * Hands a received push message to the library's job service, and tells whether data may be sent
 * (the user agreed to marketing).
 */
public final class PushBroadcasts {
    /** Push type 1: the maker's push service; 2: Firebase Cloud Messaging. */
    static final String[] PLATFORMS = {"", "spp", "fcm"};

    private PushBroadcasts() {}

    /** Queues the message's app data (extra "appData") for CardHandler.handlePushMsg. */
    public static void dispatch(Context context, Intent intent, int pushType) {
        String appData = intent.getStringExtra("appData");
        if (appData == null) {
            return;
        }
        ScheduleEvent event = new ScheduleEvent.Builder()
                .setType(ScheduleEvent.WorkEventType.HANDLE_PUSH_DATA)
                .putString("appdata", appData)
                .putString("push_type", PLATFORMS[pushType])
                .build();
        ScheduleEvent.getProvider().scheduleInstant(context, event);
    }

    public static boolean isReady(Context context) {
        CardDatabase database = CardDatabase.getInstance(context);
        if (database == null) {
            return false;
        }
        try {
            return database.hasMarketingAgreement();
        } finally {
            database.close();
        }
    }
}
