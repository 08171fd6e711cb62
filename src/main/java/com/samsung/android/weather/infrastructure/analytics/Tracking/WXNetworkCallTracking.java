/*
 * Counts outgoing weather network requests by sending one event per request under screen id 700,
 * with the event id naming the kind of request. Each sender puts the current hour of day in the
 * detail string and encodes the sales-code group in the value: 1 for KOR, 2 for WCN, HUA or CMA, 3
 * for JPN_V4 or JPN, and 4 for any other code. The Response ids carry the same strings as the
 * Request ids.
 */
package com.samsung.android.weather.infrastructure.analytics.Tracking;

import com.samsung.android.weather.infrastructure.analytics.WXSA;

import java.util.Calendar;

public class WXNetworkCallTracking {
    public @interface SCREEN_ID {
        public @interface Network {
            public static final String Network = "700";
        }
    }

    public @interface EVENT_ID {
        public @interface Network {
            public @interface Request {
                public static final String LOCAL_WEATHER = "7001";
                public static final String GEO_WEATHER = "7002";
                public static final String MULTIPLE_LOCAL_WEATHER = "7003";
                public static final String AUTO_COMPLETE = "7004";
                public static final String SEARCH = "7005";
                public static final String THEME_LIST = "7006";
                public static final String RECOMMENDED_CITIES = "7007";
            }
            public @interface Response {
                public static final String LOCAL_WEATHER = "7001";
                public static final String GEO_WEATHER = "7002";
                public static final String MULTIPLE_LOCAL_WEATHER = "7003";
                public static final String AUTO_COMPLETE = "7004";
                public static final String SEARCH = "7005";
                public static final String THEME_LIST = "7006";
                public static final String RECOMMENDED_CITIES = "7007";
            }
        }
    }

    //Network request count
    public static void sendLocalWeatherNetworkRequest(String salesCode){
        // Calendar.getInstance uses the default time zone, so HOUR_OF_DAY is the local hour from 0
        // to 23 with no zero padding; at 14:30 the detail is "14", and at 07:10 it is "7", not
        // "07".
        String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

        // The comparisons call equals on the literal, so a null salesCode matches no branch and
        // lands in the final else with value 4 instead of throwing.
        if ("KOR".equals(salesCode)) {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.LOCAL_WEATHER, hour, 1);
        } else if ("WCN".equals(salesCode) || "HUA".equals(salesCode) || "CMA".equals(salesCode)) {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.LOCAL_WEATHER, hour, 2);
        } else if("JPN_V4".equals(salesCode) || "JPN".equals(salesCode)){
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.LOCAL_WEATHER, hour, 3);
        } else {
            // Bucket 4 also takes codes that differ only in case, such as "kor", because equals is
            // case-sensitive.
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.LOCAL_WEATHER, hour, 4);
        }
    }

    /**
     * Same hour and sales-code bucketing as sendLocalWeatherNetworkRequest, with only the
     * GEO_WEATHER event id changed; e.g. "HUA" at 09:05 sends detail "9" with value 2.
     */
    public static void sendGeoWeatherNetworkRequest(String salesCode){
        String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        if ("KOR".equals(salesCode)) {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.GEO_WEATHER, hour, 1);
        } else if ("WCN".equals(salesCode) || "HUA".equals(salesCode) || "CMA".equals(salesCode)) {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.GEO_WEATHER, hour, 2);
        } else if("JPN_V4".equals(salesCode) || "JPN".equals(salesCode)){
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.GEO_WEATHER, hour, 3);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.GEO_WEATHER, hour, 4);
        }
    }

    /**
     * Same bucketing under the MULTIPLE_LOCAL_WEATHER id; each of the five senders holds its own
     * copy of the sales-code chain, so a change to the groups has to be made in all of them to
     * keep the values consistent.
     */
    public static void sendMultipleLocalWeatherNetworkRequest(String salesCode){
        String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        if ("KOR".equals(salesCode)) {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.MULTIPLE_LOCAL_WEATHER, hour, 1);
        } else if ("WCN".equals(salesCode) || "HUA".equals(salesCode) || "CMA".equals(salesCode)) {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.MULTIPLE_LOCAL_WEATHER, hour, 2);
        } else if("JPN_V4".equals(salesCode) || "JPN".equals(salesCode)){
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.MULTIPLE_LOCAL_WEATHER, hour, 3);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.MULTIPLE_LOCAL_WEATHER, hour, 4);
        }
    }

    /**
     * Same bucketing under AUTO_COMPLETE; e.g. "JPN_V4" at 23:59 sends detail "23" with value 3.
     */
    public static void sendAutoCompleteNetworkRequest(String salesCode){
        String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        if ("KOR".equals(salesCode)) {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.AUTO_COMPLETE, hour, 1);
        } else if ("WCN".equals(salesCode) || "HUA".equals(salesCode) || "CMA".equals(salesCode)) {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.AUTO_COMPLETE, hour, 2);
        } else if("JPN_V4".equals(salesCode) || "JPN".equals(salesCode)){
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.AUTO_COMPLETE, hour, 3);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.AUTO_COMPLETE, hour, 4);
        }
    }

    /**
     * Same bucketing under SEARCH; e.g. an unlisted code just after midnight sends detail "0" with
     * value 4.
     */
    public static void sendSearchNetworkRequest(String salesCode){
        String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        if ("KOR".equals(salesCode)) {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.SEARCH, hour, 1);
        } else if ("WCN".equals(salesCode) || "HUA".equals(salesCode) || "CMA".equals(salesCode)) {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.SEARCH, hour, 2);
        } else if("JPN_V4".equals(salesCode) || "JPN".equals(salesCode)){
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.SEARCH, hour, 3);
        } else {
            WXSA.sendEventLog(SCREEN_ID.Network.Network,
                    EVENT_ID.Network.Request.SEARCH, hour, 4);
        }
    }
}
