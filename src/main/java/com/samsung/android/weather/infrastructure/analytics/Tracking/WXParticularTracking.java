/*
 * Records user actions on one weather screen as analytics events. Each action, often together with
 * a region code, becomes one or two calls to WXSA.sendEventLog with screen id
 * SCREEN_ID.Particular.PARTICULAR. Every method is static and keeps no state, so calls can come in
 * any order from any caller. Region-aware methods mostly sort countryCode the same way: "KOR",
 * then any of "WCN", "HUA" or "CMA", then "JPN_V4" or "JPN", and finally everything else, null
 * included, as global. Web-link methods log a specific event and then a second event whose id
 * depends only on that region bucket.
 */
package com.samsung.android.weather.infrastructure.analytics.Tracking;

import android.content.Context;

import com.samsung.android.weather.infrastructure.analytics.WXSA;

/**
 * Holds only static methods and nested constant types, so it is used without an instance. Every
 * method returns void and reports nothing back to its caller.
 */
public class WXParticularTracking {
    /**
     * Turns an entry-source code from FROM_EXTERNAL into a text label and logs it. The switch
     * compares against the int constants, so the caller must pass one of those exact values. For
     * example, DAY_LITE (260) reaches the "-1page" branch.
     */
    public static void sendEnteringParticularEvent(int fromEdge) {
        switch (fromEdge) {
            case FROM_EXTERNAL.BIXBY:
                // Every branch uses event "1002" and value 2, so only the label string tells the
                // entry sources apart in the logs.
                WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "1002", "Bixby", 2L);
                break;
            case FROM_EXTERNAL.HOME_MODE:
                WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "1002", "HomeMode", 2L);
                break;
            case FROM_EXTERNAL.APP_ICON:
                WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "1002", "AppIcon ", 2L);
                break;
            case FROM_EXTERNAL.EDGE:
                // Like every other entry source, this branch passes SCREEN_ID.Particular.PARTICULAR
                // ("200"), so entries from EDGE are reported under the same screen id as the rest.
                WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "1002", "Edge panel", 2L);
                break;
            case FROM_EXTERNAL.DAY_LITE:
                WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "1002", "-1page", 2L);
                break;
            // Any value not declared in FROM_EXTERNAL, such as 264 or 0, matches no case and
            // nothing is logged. A new entry source therefore needs both a constant and a case
            // here.
            default:
                break;
        }
    }

    /**
     * Logs event "1004" with label "Pull down" and value 4 on every call. It has no arguments and
     * no region dependence.
     */
    public static void sendRefreshClickEvent() {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "1004", "Pull down", 4L);
    }

    /**
     * Logs a logo tap twice per call. First comes GO_TO_WEB_LOGO with a region label and a bucket
     * value from 1 to 4, then a region-specific literal event labeled "Logo" with value 1. For
     * example, countryCode "HUA" falls into the second bucket: it sends "Particular_CHINA" with 2,
     * then "7600".
     */
    public static void sendLogoClickEvent(Context context, String countryCode) {
        // String.equals is called on the literal rather than on countryCode. A null code therefore
        // raises no exception; it simply fails each test and reaches the final else.
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_LOGO, "Particular_KOREA", 1L);
            // The second event's id depends only on the region: "7400" here, "7600" for the China
            // codes, "7800" for the Japan codes and "7000" otherwise, always with value 1.
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", "Logo", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_LOGO, "Particular_CHINA", 2L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", "Logo", 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_LOGO, "Particular_JAPAN", 3L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", "Logo", 1L);
        } else {
            // Reached for any code outside the listed ones, including null and spellings such as
            // "kor", because the comparisons are exact and case-sensitive.
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_LOGO, "Particular_GLOBAL", 4L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", "Logo", 1L);
        }
    }

    /**
     * Uses the same four-bucket layout as the logo method, with two differences. The first event
     * id changes per region (the _KOR, _CHN, _JPN and _GLOBAL constants). The caller's uil string
     * is the label of both events instead of a fixed word.
     */
    public static void sendUsefulInformationClickEvent(Context context, String uil, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_USEFUL_INFO_KOR, uil, 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", uil, 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_USEFUL_INFO_CHN, uil, 2L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", uil, 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_USEFUL_INFO_JPN, uil, 3L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", uil, 1L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_USEFUL_INFO_GLOBAL, uil, 4L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", uil, 1L);
        }
    }

    /**
     * Uses the two-argument form of sendEventLog, so no label or value is attached.
     */
    public static void sendGoToLocationsEvent() {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_LOCATIONS);
    }

    /**
     * Sends DELETE with the fixed label "Particular" and value 4, whatever the caller's state.
     */
    public static void sendDeleteEvent() {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.DELETE, "Particular", 4L);
    }

    /**
     * Another two-argument call with only the screen and event ids.
     */
    public static void sendAddEvent() {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_ADD);
    }

    /**
     * Records a visible view, using the caller's viewName as the label and value 0 on every call.
     */
    public static void sendVisibleViewEvent(String viewName) {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.VIEW_DECO_VISIBLE, viewName, 0L);
    }

    /**
     * Sends exactly one event per call, with no follow-up region literal as in the web-link
     * methods. Here the event id itself changes per region, while the label and the value (1 to 4)
     * also carry the bucket.
     */
    public static void sendAdClickEvent(String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_AD_KOR, "Particular_KOREA", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_AD_CHN, "Particular_CHINA", 2L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_AD_JPN, "Particular_JAPAN", 3L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_AD_GLOBAL, "Particular_GLOBAL", 4L);
        }
    }

    /**
     * Two-argument form with no label or value, independent of region.
     */
    public static void sendExitBeforeImpressionADEvent() {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.EXIT_BEFORE_IMPRESSION_AD);
    }

    /**
     * Uses one event id, AUTO_SCROLL_BANNER, for all regions and separates them only by label. The
     * value is 1 in every branch.
     */
    public static void sendBannerAutoScrollEvent(String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.AUTO_SCROLL_BANNER, "Particular_KOREA", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.AUTO_SCROLL_BANNER, "Particular_CHINA", 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.AUTO_SCROLL_BANNER, "Particular_JAPAN", 1L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.AUTO_SCROLL_BANNER, "Particular_GLOBAL", 1L);
        }
    }

    /**
     * Mirrors the auto-scroll method but with USER_SCROLL_BANNER and value 2 in every branch. The
     * two banner events thus differ in both id and value while sharing the region labels.
     */
    public static void sendBannerUserScrollEvent(String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.USER_SCROLL_BANNER, "Particular_KOREA", 2L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.USER_SCROLL_BANNER, "Particular_CHINA", 2L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.USER_SCROLL_BANNER, "Particular_JAPAN", 2L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.USER_SCROLL_BANNER, "Particular_GLOBAL", 2L);
        }
    }

    /**
     * Follows the useful-information layout. It sends a per-region content event with
     * webContentCardID as the label and value 1 to 4, then the region literal with the same id as
     * the label and value 1.
     */
    public static void sendWebContentsClickEvent(Context context, String webContentCardID, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_CONTENT_KOR, webContentCardID, 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", webContentCardID, 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_CONTENT_CHN, webContentCardID, 2L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", webContentCardID, 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_CONTENT_JPN, webContentCardID, 3L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", webContentCardID, 1L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_CONTENT_GLOBAL, webContentCardID, 4L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", webContentCardID, 1L);
        }
    }

    /**
     * Sends one DETAIL_NAVIGATION event with the caller's navigation name as the label and the
     * sequence argument as the value. The caller decides which number is recorded, and no region
     * handling happens here.
     */
    public static void sendDetailNavigationEvent(String navigationName, int sequence) {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.DETAIL_NAVIGATION, navigationName, sequence);
    }

    /**
     * Handles only two regions, "KOR" and "JPN"/"JPN_V4". Any other code, including the China
     * group and null, fails both tests and logs nothing. The banner position is the value of the
     * first event, while the region literal always carries 1. For example, KOR with position 3
     * logs CLICK_BANNER_POSITION_KOR with 3, then "7400" with 1.
     */
    public static void sendWebContentsBannerClickEvent(String webLink, int position, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_BANNER_POSITION_KOR, webLink, position);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", webLink, 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_BANNER_POSITION_JPN, webLink, position);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", webLink, 1L);
        }
    }

    /**
     * The first of four forecast-paging methods sharing one scheme. The label names the region,
     * and the value is 1 for KOR, 2 for the China codes, 3 for the Japan codes and 4 otherwise.
     */
    public static void sendClickNextHourlyEvent(String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_NEXT_HOURLY_FORECAST, "Particular_KOREA", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_NEXT_HOURLY_FORECAST, "Particular_CHINA", 2L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_NEXT_HOURLY_FORECAST, "Particular_JAPAN", 3L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_NEXT_HOURLY_FORECAST, "Particular_GLOBAL", 4L);
        }
    }

    /**
     * Identical to the next-hourly method apart from the event id CLICK_PREVIOUS_HOURLY_FORECAST.
     */
    public static void sendClickPreviousHourlyEvent(String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_PREVIOUS_HOURLY_FORECAST, "Particular_KOREA", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_PREVIOUS_HOURLY_FORECAST, "Particular_CHINA", 2L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_PREVIOUS_HOURLY_FORECAST, "Particular_JAPAN", 3L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_PREVIOUS_HOURLY_FORECAST, "Particular_GLOBAL", 4L);
        }
    }

    /**
     * Same region labels and values 1 to 4 as the hourly pair, sent under
     * CLICK_NEXT_DAILY_FORECAST.
     */
    public static void sendClickNextDailyEvent(String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_NEXT_DAILY_FORECAST, "Particular_KOREA", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_NEXT_DAILY_FORECAST, "Particular_CHINA", 2L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_NEXT_DAILY_FORECAST, "Particular_JAPAN", 3L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_NEXT_DAILY_FORECAST, "Particular_GLOBAL", 4L);
        }
    }

    /**
     * Same scheme again, sent under CLICK_PREVIOUS_DAILY_FORECAST.
     */
    public static void sendClickPreviousDailyEvent(String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_PREVIOUS_DAILY_FORECAST, "Particular_KOREA", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_PREVIOUS_DAILY_FORECAST, "Particular_CHINA", 2L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_PREVIOUS_DAILY_FORECAST, "Particular_JAPAN", 3L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_PREVIOUS_DAILY_FORECAST, "Particular_GLOBAL", 4L);
        }
    }

    /**
     * Uses only three buckets, with no China branch, so "WCN", "HUA" and "CMA" land in the global
     * branch. The values shift to match: the global label carries 3 here rather than 4 as
     * elsewhere.
     */
    public static void sendInsightCardEvent(String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_INSIGHT_CARD, "Particular_KOREA", 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_INSIGHT_CARD, "Particular_JAPAN", 2L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_INSIGHT_CARD, "Particular_GLOBAL", 3L);
        }
    }

    /**
     * Logs only when countryCode is exactly "KOR". Every other code, null included, sends nothing.
     */
    public static void sendSmartThingsAirPurifierControllerEvent(String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_ST_VIEW_CONTROL_AIR_PURIFIER, "Particular_KOREA", 1L);
        }
    }

    /**
     * Also limited to "KOR". The boolean becomes the event value, 1 when enabled and 0 when not,
     * so the flag is kept in the value rather than the label.
     */
    public static void sendSmartThingsEvent(String countryCode, boolean isEventEnabled) {
        if ("KOR".equals(countryCode)) {
            // The ternary yields a long on both sides, so the value argument matches the 1L/2L
            // literals used elsewhere.
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.CLICK_ST_SHOW_CARD, "Particular_KOREA", isEventEnabled ? 1L : 0L);
        }
    }

    /**
     * This and the navigation methods below use the two-argument form of sendEventLog with a fixed
     * event id and no region dependence.
     */
    public static void sendGoToOtherLocationsEvent() {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_OTHER_LOCATIONS);
    }

    public static void sendGoToFavoriteLocationEvent() {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_FAVORITE_LOCATION);
    }

    public static void sendGoToSettingEvent() {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_SETTING);
    }

    public static void sendGoToContactUsEvent() {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_CONTACT_US);
    }

    public static void sendGoToHowToUseEvent() {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_HOW_TO_USE);
    }

    /**
     * Logs GO_TO_MAP without a label or value, the same way as the other navigation methods.
     */
    public static void sendGoToMapEvent(Context context) {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_MAP);
    }

    public static void sendGoToReportWrongCityEvent() {
        WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_REPORT_WRONG_CITY);
    }

    /**
     * Logs the daily web link as GO_TO_WEB_DAILY with a region label and value 1 to 4, then the
     * region literal labeled "Daily" with value 1.
     */
    public static void sendGoToWebDailyEvent(Context context, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_DAILY, "Particular_KOREA", 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", "Daily", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_DAILY, "Particular_CHINA", 2L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", "Daily", 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_DAILY, "Particular_JAPAN", 3L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", "Daily", 1L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_DAILY, "Particular_GLOBAL", 4L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", "Daily", 1L);
        }
    }

    /**
     * Shares GO_TO_WEB_DAILY with the plain daily method, so the first event alone cannot tell the
     * two apart. Only the second event's label, "Daily More" instead of "Daily", separates them.
     */
    public static void sendGoToWebDailyMoreEvent(Context context, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_DAILY, "Particular_KOREA", 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", "Daily More", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_DAILY, "Particular_CHINA", 2L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", "Daily More", 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_DAILY, "Particular_JAPAN", 3L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", "Daily More", 1L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_DAILY, "Particular_GLOBAL", 4L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", "Daily More", 1L);
        }
    }

    /**
     * Follows the daily layout with GO_TO_WEB_FORECAST and the second label "Forecast".
     */
    public static void sendGoToWebForecastEvent(Context context, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_FORECAST, "Particular_KOREA", 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", "Forecast", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_FORECAST, "Particular_CHINA", 2L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", "Forecast", 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_FORECAST, "Particular_JAPAN", 3L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", "Forecast", 1L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_FORECAST, "Particular_GLOBAL", 4L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", "Forecast", 1L);
        }
    }

    /**
     * Logs GO_TO_WEB_HOURLY with region label and value, then the region literal labeled "Hourly".
     */
    public static void sendGoToWebHourlyEvent(Context context, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_HOURLY, "Particular_KOREA", 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", "Hourly", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_HOURLY, "Particular_CHINA", 2L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", "Hourly", 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_HOURLY, "Particular_JAPAN", 3L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", "Hourly", 1L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_HOURLY, "Particular_GLOBAL", 4L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", "Hourly", 1L);
        }
    }

    /**
     * Reuses GO_TO_WEB_HOURLY. As with the daily pair, only the "Hourly More" label on the second
     * event distinguishes this from the plain hourly method.
     */
    public static void sendGoToWebHourlyMoreEvent(Context context, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_HOURLY, "Particular_KOREA", 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", "Hourly More", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_HOURLY, "Particular_CHINA", 2L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", "Hourly More", 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_HOURLY, "Particular_JAPAN", 3L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", "Hourly More", 1L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_HOURLY, "Particular_GLOBAL", 4L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", "Hourly More", 1L);
        }
    }

    /**
     * The first event's id varies by region and carries the caller's lifeIndexName as its label.
     * The second event always uses the fixed label "Life Index", so the specific index name
     * appears only in the first event.
     */
    public static void sendGoToWebLifeIndexEvent(Context context, String lifeIndexName, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_LIFE_INDEX_KOR, lifeIndexName, 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", "Life Index", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_LIFE_INDEX_CHN, lifeIndexName, 2L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", "Life Index", 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_LIFE_INDEX_JPN, lifeIndexName, 3L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", "Life Index", 1L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_LIFE_INDEX_GLOBAL, lifeIndexName, 4L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", "Life Index", 1L);
        }
    }

    /**
     * Logs GO_TO_WEB_MAPNRADAR with region label and value 1 to 4, then the region literal labeled
     * "Radar".
     */
    public static void sendGoToWebMapNRadarEvent(Context context, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_MAPNRADAR, "Particular_KOREA", 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", "Radar", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_MAPNRADAR, "Particular_CHINA", 2L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", "Radar", 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_MAPNRADAR, "Particular_JAPAN", 3L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", "Radar", 1L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_MAPNRADAR, "Particular_GLOBAL", 4L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", "Radar", 1L);
        }
    }

    /**
     * Shares GO_TO_WEB_MAPNRADAR with the radar method. The two differ only by the "Radar More"
     * label on the second event.
     */
    public static void sendGoToWebMapNRadarMoreEvent(Context context, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_MAPNRADAR, "Particular_KOREA", 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", "Radar More", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_MAPNRADAR, "Particular_CHINA", 2L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", "Radar More", 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_MAPNRADAR, "Particular_JAPAN", 3L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", "Radar More", 1L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_MAPNRADAR, "Particular_GLOBAL", 4L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", "Radar More", 1L);
        }
    }

    /**
     * Logs GO_TO_WEB_VIDEO with region label and value, then the region literal labeled "Video".
     */
    public static void sendGoToWebVideoEvent(Context context, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_VIDEO, "Particular_KOREA", 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", "Video", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_VIDEO, "Particular_CHINA", 2L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", "Video", 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_VIDEO, "Particular_JAPAN", 3L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", "Video", 1L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_VIDEO, "Particular_GLOBAL", 4L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", "Video", 1L);
        }
    }

    /**
     * Reuses GO_TO_WEB_VIDEO. Only the second event's "Video More" label marks it as the more-link
     * variant.
     */
    public static void sendGoToWebVideoMoreEvent(Context context, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_VIDEO, "Particular_KOREA", 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", "Video More", 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_VIDEO, "Particular_CHINA", 2L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", "Video More", 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_VIDEO, "Particular_JAPAN", 3L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", "Video More", 1L);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_WEB_VIDEO, "Particular_GLOBAL", 4L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", "Video More", 1L);
        }
    }

    /**
     * Only "KOR" and the Japan codes log a region-specific broadcast event; the China codes and
     * the global case send just the region literal. Every event here uses channelName as the label
     * and 1 as the value.
     */
    public static void sendBroadCastVideoClickEvent(Context context, String channelName, String countryCode) {
        if ("KOR".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_BROADCAST_VIDEO_KOR, channelName, 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7400", channelName, 1L);
        } else if ("WCN".equals(countryCode) || "HUA".equals(countryCode) || "CMA".equals(countryCode)) {
            // EVENT_ID.Particular defines broadcast ids only for KOR and JPN, so this branch sends
            // the region literal alone.
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7600", channelName, 1L);
        } else if ("JPN_V4".equals(countryCode) || "JPN".equals(countryCode)) {
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, EVENT_ID.Particular.GO_TO_BROADCAST_VIDEO_JPN, channelName, 1L);
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7800", channelName, 1L);
        } else {
            // Like the China branch, the global case has no broadcast-specific id and logs only
            // "7000" with the channel name.
            WXSA.sendEventLog(SCREEN_ID.Particular.PARTICULAR, "7000", channelName, 1L);
        }
    }

    /**
     * Annotation types serve here only as containers. Fields declared in an annotation type are
     * implicitly public static final, so PARTICULAR is a compile-time constant reachable as
     * SCREEN_ID.Particular.PARTICULAR.
     */
    public @interface SCREEN_ID {
        @interface Particular {
            public static final String PARTICULAR = "200";
        }
    }

    /**
     * Event ids are strings passed as the second argument of sendEventLog. The _KOR, _CHN, _JPN
     * and _GLOBAL variants of one action have distinct ids, so editing one value changes only that
     * region's reports.
     */
    public @interface EVENT_ID {
        @interface Particular {
            public static final String AUTO_SCROLL_BANNER = "2500";
            public static final String CLICK_ADD = "1007";
            public static final String CLICK_AD_CHN = "2302";
            public static final String CLICK_AD_GLOBAL = "2300";
            public static final String CLICK_AD_JPN = "2303";
            public static final String CLICK_AD_KOR = "2301";
            public static final String CLICK_BANNER_POSITION_JPN = "2503";
            public static final String CLICK_BANNER_POSITION_KOR = "2502";
            public static final String CLICK_INSIGHT_CARD = "2063";
            public static final String CLICK_NEXT_DAILY_FORECAST = "2022";
            public static final String CLICK_NEXT_HOURLY_FORECAST = "2020";
            public static final String CLICK_PREVIOUS_DAILY_FORECAST = "2023";
            public static final String CLICK_PREVIOUS_HOURLY_FORECAST = "2021";
            public static final String CLICK_ST_INDOOR_AIR_QUALITY = "2102";
            public static final String CLICK_ST_SHOW_CARD = "2103";
            public static final String CLICK_ST_VIEW_CONTROL_AIR_PURIFIER = "2107";
            public static final String CLICK_ST_VIEW_LESS = "2105";
            public static final String DELETE = "2010";
            public static final String DETAIL_NAVIGATION = "2001";
            public static final String EXIT_BEFORE_IMPRESSION_AD = "2600";
            public static final String GO_TO_BROADCAST_VIDEO_JPN = "2801";
            public static final String GO_TO_BROADCAST_VIDEO_KOR = "2401";
            public static final String GO_TO_CONTACT_US = "2013";
            public static final String GO_TO_FAVORITE_LOCATION = "2051";
            public static final String GO_TO_HOW_TO_USE = "2056";
            public static final String GO_TO_LIFE_INDEX_CHN = "2602";
            public static final String GO_TO_LIFE_INDEX_GLOBAL = "2005";
            public static final String GO_TO_LIFE_INDEX_JPN = "2802";
            public static final String GO_TO_LIFE_INDEX_KOR = "2402";
            public static final String GO_TO_LOCATIONS = "2030";
            public static final String GO_TO_MAP = "2031";
            public static final String GO_TO_OTHER_LOCATIONS = "2052";
            public static final String GO_TO_REPORT_WRONG_CITY = "2032";
            public static final String GO_TO_SETTING = "2011";
            public static final String GO_TO_WEB_CONTENT_CHN = "2202";
            public static final String GO_TO_WEB_CONTENT_GLOBAL = "2200";
            public static final String GO_TO_WEB_CONTENT_JPN = "2203";
            public static final String GO_TO_WEB_CONTENT_KOR = "2201";
            public static final String GO_TO_WEB_DAILY = "2006";
            public static final String GO_TO_WEB_FORECAST = "2002";
            public static final String GO_TO_WEB_HOURLY = "2003";
            public static final String GO_TO_WEB_LOGO = "2014";
            public static final String GO_TO_WEB_MAPNRADAR = "2007";
            public static final String GO_TO_WEB_USEFUL_INFO_CHN = "2017";
            public static final String GO_TO_WEB_USEFUL_INFO_GLOBAL = "2015";
            public static final String GO_TO_WEB_USEFUL_INFO_JPN = "2018";
            public static final String GO_TO_WEB_USEFUL_INFO_KOR = "2016";
            public static final String GO_TO_WEB_VIDEO = "2008";
            public static final String USER_SCROLL_BANNER = "2501";
            public static final String VIEW_DECO_VISIBLE = "2100";
        }
    }

    /**
     * Entry-source codes read by sendEnteringParticularEvent. Annotation members initialised with
     * literals are constant expressions, which makes them valid switch case labels; replacing them
     * with non-constant values would stop that switch from compiling. Each value must also stay
     * distinct, because duplicate case labels are a compile error.
     */
    public @interface FROM_EXTERNAL {
        int APP_ICON = 265;
        int BIXBY = 262;
        int DAY_LITE = 260;
        int EDGE = 261;
        int HOME_MODE = 263;
    }
}
