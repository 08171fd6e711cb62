/*
 * Reports notification events through WXSA.sendEventLog, each with value 3. Creating a
 * notification is logged under screen 601 with MAKE_NOTIFICATION. Opening the detail view also
 * uses screen 601 and marks ongoing notifications only through the detail text
 * "NOTIFICATION_ONGOING", while the refresh action is logged under screen 603.
 */
package com.samsung.android.weather.infrastructure.analytics.Tracking;

import android.content.Context;

import com.samsung.android.weather.infrastructure.analytics.WXSA;

public class WXNotificationTracking {
    public @interface SCREEN_ID {
        public @interface NOTIFICATION {
            public static final String GENERAL_NOTIFICATION = "601";
            public static final String ONGOING_NOTIFICATION = "603";
        }
    }

    public @interface EVENT_ID {
        public @interface NOTIFICATION {
            public static final String MAKE_NOTIFICATION = "6010";
        }
    }

    public static void sendMakeNotificationEvent(){
        WXSA.sendEventLog(SCREEN_ID.NOTIFICATION.GENERAL_NOTIFICATION, EVENT_ID.NOTIFICATION.MAKE_NOTIFICATION,
                "NOTIFICATION", 3L);
    }

    /**
     * Only is_ongoing changes the call: both branches send screen GENERAL_NOTIFICATION and event
     * 1002 with value 3 and differ only in the detail text.
     */
    public static void sendGoToDetailEvent(Context context, boolean is_ongoing){
        if(is_ongoing) {
            WXSA.sendEventLog(SCREEN_ID.NOTIFICATION.GENERAL_NOTIFICATION, "1002",
                    "NOTIFICATION_ONGOING", 3L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.NOTIFICATION.GENERAL_NOTIFICATION, "1002",
                    "NOTIFICATION", 3L);
        }
    }

    public static void sendRefreshClickEvent(){
        WXSA.sendEventLog(SCREEN_ID.NOTIFICATION.ONGOING_NOTIFICATION, "1004",
                "NOTIFICATION", 3L);
    }
}
