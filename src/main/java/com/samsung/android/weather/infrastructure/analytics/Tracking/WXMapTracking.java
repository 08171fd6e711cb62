/*
 * Reports actions on the map screen, all under screen id 500, by forwarding to WXSA.sendEventLog.
 * Navigation-up and add-current-location reuse event ids from WXLocationsTracking, and the
 * view-forecast handler repeats the sales-code selection of WXCommonTracking's web-link ids.
 */
package com.samsung.android.weather.infrastructure.analytics.Tracking;

import com.samsung.android.weather.infrastructure.analytics.WXSA;

public class WXMapTracking {
    public @interface SCREEN_ID {
        public @interface Map {
            public static final String MAP = "500";
        }
    }

    public @interface EVENT_ID {
        public @interface Map {
            public static final String DETECT_CURRENT_LOCATION = "5001";
            public static final String ADD_TO_CITY_LIST = "5002";
            public static final String VIEW_FORECAST = "5003";
            public static final String SHARE = "5004";
        }
    }

    public static void sendNavigationUpEvent(){
        WXSA.sendEventLog(SCREEN_ID.Map.MAP, WXLocationsTracking.EVENT_ID.Locations.UP_BUTTON);
    }

    public static void sendCurrentLocationClickEvent(){
        WXSA.sendEventLog(SCREEN_ID.Map.MAP, EVENT_ID.Map.DETECT_CURRENT_LOCATION);
    }

    public static void sendAddCityListClickEvent(){
        WXSA.sendEventLog(SCREEN_ID.Map.MAP, EVENT_ID.Map.ADD_TO_CITY_LIST);
    }

    public static void sendAddCurrentLocationEvent(){
        // Detail here is uppercase "MAP" with value 2, whereas the web-link events in
        // sendViewForecastClickEvent use "Map" with value 1, so the two are logged under different
        // detail strings.
        WXSA.sendEventLog(SCREEN_ID.Map.MAP, WXLocationsTracking.EVENT_ID.Locations.ADD_CURRENT_LOCATION,
                "MAP", 2L);
    }

    /**
     * Every call sends two events: VIEW_FORECAST first, then exactly one web-link event chosen by
     * salesCode, with null or an unknown code falling to GO_TO_WEB; e.g. "CMA" yields
     * VIEW_FORECAST followed by GO_TO_WEB_CMA.
     */
    public static void sendViewForecastClickEvent(String salesCode){
        WXSA.sendEventLog(SCREEN_ID.Map.MAP, EVENT_ID.Map.VIEW_FORECAST);
        if("KOR".equals(salesCode)){
            WXSA.sendEventLog(SCREEN_ID.Map.MAP, WXCommonTracking.EVENT_ID.Common.GO_TO_WEB_KOR,
                    "Map", 1L);
        }else if("WCN".equals(salesCode) || "HUA".equals(salesCode) || "CMA".equals(salesCode)){
            WXSA.sendEventLog(SCREEN_ID.Map.MAP, WXCommonTracking.EVENT_ID.Common.GO_TO_WEB_CMA,
                    "Map", 1L);
        }else if("JPN_V4".equals(salesCode) || "JPN".equals(salesCode)){
            WXSA.sendEventLog(SCREEN_ID.Map.MAP, WXCommonTracking.EVENT_ID.Common.GO_TO_WEB_JPN,
                    "Map", 1L);
        }else{
            WXSA.sendEventLog(SCREEN_ID.Map.MAP, WXCommonTracking.EVENT_ID.Common.GO_TO_WEB,
                    "Map", 1L);
        }
    }

    public static void sendShareClickEvent(){
        WXSA.sendEventLog(SCREEN_ID.Map.MAP, EVENT_ID.Map.SHARE);
    }

    public static void sendGoToDetailEvent(){
        WXSA.sendEventLog(SCREEN_ID.Map.MAP, "1002",
                "MAP", 2L);
    }
}
