/*
 * Reports widget analytics through WXSA. Widget actions become event logs made of a screen id, an
 * event id, and an optional detail with a trailing number. Widget settings become status values.
 * The nested annotation types hold the string and int constants these calls send. WIDGET_MODE
 * values pick the screen id and detail for the go-to-detail, add and delete reports. No fields are
 * kept, so every method is independent and can be called in any order.
 */
package com.samsung.android.weather.infrastructure.analytics.Tracking;

import android.content.Context;

import com.samsung.android.weather.infrastructure.analytics.WXSA;

import java.util.Calendar;

public class WXWidgetTracking {
    public static void sendWidgetNavigationEvent(Context context, String screenId) {
        // Sends only the screen and event id, with no detail string or trailing number.
        WXSA.sendEventLog(screenId, EVENT_ID.Widget.WIDGET_NAVIGATION);
    }

    public static void sendManualRefreshDone(String screenId, long timeDiff) {
        // Integer division by 1000 truncates toward zero, so a timeDiff of 2500 is sent as "2",
        // 999 as "0" and -1500 as "-1".
        WXSA.sendEventLog(screenId, EVENT_ID.Widget.REFRESH_DONE,
                String.valueOf(timeDiff / 1000), 7);
    }

    public static void sendAutoRefreshEvent() {
        // The detail is the hour of day from a calendar in the default time zone, 0 to 23, so a
        // refresh at 14:30 sends "14". The screen id is WEATHER_ONLY whatever widget triggered it.
        WXSA.sendEventLog(SCREEN_ID.Widget.WEATHER_ONLY,
                EVENT_ID.Widget.AUTO_REFRESH, String.valueOf(Calendar.getInstance().
                        get(Calendar.HOUR_OF_DAY)), 7);
    }

    public static void sendWidgetCount(Context context, int count) {
        WXSA.sendStatus(context, STATUS_NAME.Widget.WIDGET_COUNT, count);
    }

    public static void sendWidgetTypeNSizeStatus(Context context, int widgetMode, int widgetCol) {
        // Sends two separate statuses: widgetMode under WIDGET_TYPE and widgetCol under
        // WIDGET_SIZE. Both are raw ints with no range check.
        WXSA.sendStatus(context, STATUS_NAME.Widget.WIDGET_TYPE, widgetMode);
        WXSA.sendStatus(context, STATUS_NAME.Widget.WIDGET_SIZE, widgetCol);
    }

    public static void sendWidgetTypeNoneStatus(Context context) {
        // Reuses the WIDGET_TYPE status name with the constant NONE, which is 3.
        WXSA.sendStatus(context, STATUS_NAME.Widget.WIDGET_TYPE, STATUS_VALUE.WIDGET_TYPE.NONE);
    }

    public static void sendFaceWidgetEnableStatus(Context context, boolean enable) {
        // The boolean is sent as the text "ON" or "OFF" rather than as a number.
        WXSA.sendStatus(context, STATUS_NAME.Widget.FACE_WIDGET_ENABLE, enable ? "ON" : "OFF");
    }

    public static void sendFaceWidgetGoToWeatherEvent() {
        WXSA.sendEventLog(SCREEN_ID.Widget.FACEWIDGET,
                EVENT_ID.Widget.FACEWIDGET_GO_TO_WEATHER, EVENT_DETAIL.FACEWIDGET_SECOND_PAGE, 7);
    }

    public static void sendFaceWidgetRefreshEvent() {
        WXSA.sendEventLog(SCREEN_ID.Widget.FACEWIDGET,
                EVENT_ID.Widget.FACEWIDGET_REFRESH, "FACE WIDGET", 7);
    }

    public static void sendCoverWidgetGoToWeatherEvent() {
        WXSA.sendEventLog(SCREEN_ID.Widget.COVER_WIDGET,
                EVENT_ID.Widget.COVER_WIDGET_GO_TO_WEATHER, EVENT_DETAIL.COVER_WIDGET_TAB, 7);
    }

    public static void sendCoverWidgetRefreshEvent() {
        // Unlike the cover go-to-weather report, this sends no detail or trailing number.
        WXSA.sendEventLog(SCREEN_ID.Widget.COVER_WIDGET,
                EVENT_ID.Widget.COVER_WIDGET_REFRESH);
    }

    public static void sendRefreshClickEvent(String screenId) {
        WXSA.sendEventLog(screenId, EVENT_ID.Widget.MANUAL_REFRESH, "Widget", 7);
    }

    public static void sendGoToDetailEvent(Context context, int mode) {
        String screenId = null;
        String eventDetail = "WEATHER WIDGET";
        // Only three WIDGET_MODE values are mapped. Any other mode, e.g. WIDGET_MODE_COVER (4008),
        // leaves screenId null and still sends the default detail "WEATHER WIDGET".
        switch (mode) {
            case WIDGET_MODE.WIDGET_MODE_FORECAST:
                screenId = SCREEN_ID.Widget.WEATHER_FORECAST;
                eventDetail = "FORECAST";
                break;
            case WIDGET_MODE.WIDGET_MODE_REMOTE_2x1:
                screenId = SCREEN_ID.Widget.WEATHER_ONLY;
                eventDetail = "WEATHER ONLY";
                break;
            case WIDGET_MODE.WIDGET_MODE_REMOTE:
                screenId = SCREEN_ID.Widget.WEATHER_AND_CLOCK;
                eventDetail = "WEATHER AND CLOCK";
                break;
        }
        // The trailing argument here is the fixed 7, the same value most events in this class
        // pass.
        WXSA.sendEventLog(screenId, EVENT_ID.Widget.GO_TO_DETAIL, eventDetail, 7);
    }

    public static void sendWidgetAddEvent(Context context, int mode) {
        String screenId = null;
        String eventDetail = "WEATHER WIDGET";
        // This is the same mode mapping as in sendGoToDetailEvent and sendWidgetDeleteEvent. Keep
        // the three switches in step so that each mode reports the same screen in every event.
        switch (mode) {
            case WIDGET_MODE.WIDGET_MODE_FORECAST:
                screenId = SCREEN_ID.Widget.WEATHER_FORECAST;
                eventDetail = "FORECAST";
                break;
            case WIDGET_MODE.WIDGET_MODE_REMOTE_2x1:
                screenId = SCREEN_ID.Widget.WEATHER_ONLY;
                eventDetail = "WEATHER ONLY";
                break;
            case WIDGET_MODE.WIDGET_MODE_REMOTE:
                screenId = SCREEN_ID.Widget.WEATHER_AND_CLOCK;
                eventDetail = "WEATHER AND CLOCK";
                break;
        }
        // Passes mode itself as the trailing argument where most events pass 7, so a forecast
        // widget sends 4007.
        WXSA.sendEventLog(screenId, EVENT_ID.Widget.ADD, eventDetail, mode);
    }

    public static void sendWidgetDeleteEvent(Context context, int mode) {
        String screenId = null;
        String eventDetail = "WEATHER WIDGET";
        switch (mode) {
            case WIDGET_MODE.WIDGET_MODE_FORECAST:
                screenId = SCREEN_ID.Widget.WEATHER_FORECAST;
                eventDetail = "FORECAST";
                break;
            case WIDGET_MODE.WIDGET_MODE_REMOTE_2x1:
                screenId = SCREEN_ID.Widget.WEATHER_ONLY;
                eventDetail = "WEATHER ONLY";
                break;
            case WIDGET_MODE.WIDGET_MODE_REMOTE:
                screenId = SCREEN_ID.Widget.WEATHER_AND_CLOCK;
                eventDetail = "WEATHER AND CLOCK";
                break;
        }
        // As in sendWidgetAddEvent, the raw mode is the trailing argument, so a REMOTE widget
        // sends 4002.
        WXSA.sendEventLog(screenId, EVENT_ID.Widget.DELETE, eventDetail, mode);
    }

    public static void sendWidgetCityStatus(Context context, String cityId) {
        // Only the exact text "cityId:current" maps to CURRENT (1); every other id maps to ADDED
        // (2). A null cityId throws NullPointerException at this call.
        if (cityId.equals("cityId:current")) {
            WXSA.sendStatus(context.getApplicationContext(), STATUS_NAME.Widget.WIDGET_CITY,
                    STATUS_VALUE.WIDGET_CITY.CURRENT);
        } else {
            WXSA.sendStatus(context.getApplicationContext(), STATUS_NAME.Widget.WIDGET_CITY,
                    STATUS_VALUE.WIDGET_CITY.ADDED);
        }
    }

    /**
     * Annotation types serve here only as constant holders. Their members are implicitly public
     * static final, so EVENT_ID.Widget.ADD reads as a plain String constant.
     */
    public @interface EVENT_ID {
        @interface Widget {
            String WIDGET_NAVIGATION = "1003";
            String MANUAL_REFRESH = "1004";
            String AUTO_REFRESH = "1005";
            String GO_TO_DETAIL = "1002";
            String FACEWIDGET_REFRESH = "8002";
            String FACEWIDGET_GO_TO_WEATHER = "8001";
            String COVER_WIDGET_GO_TO_WEATHER = "8101";
            String COVER_WIDGET_REFRESH = "8102";
            String REFRESH_DONE = "1009";
            String ADD = "1010";
            String DELETE = "1011";
        }
    }

    public @interface EVENT_DETAIL {
        String FACEWIDGET_SECOND_PAGE = "Facewidget second page";
        String COVER_WIDGET_TAB = "Tab";
    }

    public @interface STATUS_NAME {
        @interface Widget {
            String WIDGET_CITY = "Widget city";
            String WIDGET_COUNT = "Widget count";
            String WIDGET_TYPE = "Widget type";
            String WIDGET_SIZE = "Widget size";
            String FACE_WIDGET_ENABLE = "FaceWidget weather";
        }
    }

    public @interface STATUS_VALUE {
        @interface WIDGET_TYPE {
            int INIT = 0;
            int WEATHERONLY = 1;
            int WEATHERNCLOCK = 2;
            int NONE = 3;
            int WEATHERNFORECAST = 4;
            int COVER = 5;
            int MAX = 6;
        }

        @interface WIDGET_CITY {
            int INIT = 0;
            int CURRENT = 1;
            int ADDED = 2;
            int MAX = 3;
        }
    }

    public @interface SCREEN_ID {
        @interface Widget {
            String WEATHER_ONLY = "100";
            String WEATHER_AND_CLOCK = "101";
            String WEATHER_FORECAST = "102";
            String CURRENT_WEATHER = "103";
            String FACEWIDGET = "800";
            String COVER_WIDGET = "810";
        }
    }

    /**
     * The switches above match only FORECAST, REMOTE_2x1 and REMOTE. The values are not declared
     * in numeric order.
     */
    public @interface WIDGET_MODE {
        int WIDGET_MODE_EDGE_PANEL = 4004;
        int WIDGET_MODE_HOMEMODE = 4006;
        int WIDGET_MODE_FORECAST = 4007;
        int WIDGET_MODE_REMOTE = 4002;
        int WIDGET_MODE_REMOTE_2x1 = 4003;
        int WIDGET_MODE_DAYLITE = 4005;
        int WIDGET_MODE_EASY_REMOTE = 4001;
        int WIDGET_MODE_COVER = 4008;
    }
}
