/*
 * Reports actions on the search screen, all under screen id 400, through WXSA.sendEventLog. Tab
 * switches, map navigation, add-to-list and most-searched picks use the two-argument form.
 * Add-current-location reuses the id from WXLocationsTracking with detail "Search" and value 5,
 * and the theme-list handler passes the theme and its position.
 */
package com.samsung.android.weather.infrastructure.analytics.Tracking;

import android.content.Context;

import com.samsung.android.weather.infrastructure.analytics.WXSA;

public class WXSearchTracking {
    public @interface SCREEN_ID {
        public @interface Search {
            public static final String SEARCH = "400";
        }
    }

    public @interface EVENT_ID {
        public @interface Search {
            public static final String GO_TO_MAP = "4001";
            public static final String SEARCH_CITIES = "4401";
            public static final String SEARCH_THEMES = "4402";
            public static final String SELECT_MOST_SEARCHED_CITY = "4601";
            public static final String SEARCH_THEME_LIST = "4701";
            /**
             * Holds the same string as WXMapTracking's ADD_TO_CITY_LIST, so those two events are
             * told apart only by screen id.
             */
            public static final String ADD_TO_CITY_LIST = "5002";
        }
    }

    public static void sendGoToMapEvent(Context context){
        WXSA.sendEventLog(SCREEN_ID.Search.SEARCH, EVENT_ID.Search.GO_TO_MAP);
    }

    public static void sendNavigationUpEvent(){
        WXSA.sendEventLog(SCREEN_ID.Search.SEARCH, WXLocationsTracking.EVENT_ID.Locations.UP_BUTTON);
    }

    public static void sendAddToCityListEvent(Context context){
        WXSA.sendEventLog(SCREEN_ID.Search.SEARCH, EVENT_ID.Search.ADD_TO_CITY_LIST);
    }

    public static void sendAddCurrentLocationEvent(){
        WXSA.sendEventLog(SCREEN_ID.Search.SEARCH, WXLocationsTracking.EVENT_ID.Locations.ADD_CURRENT_LOCATION, "Search",
                5L);
    }

    public static void sendTabSearchCitiesEvent(){
        WXSA.sendEventLog(SCREEN_ID.Search.SEARCH, EVENT_ID.Search.SEARCH_CITIES);
    }

    public static void sendTabSearchThemeEvent(){
        WXSA.sendEventLog(SCREEN_ID.Search.SEARCH, EVENT_ID.Search.SEARCH_THEMES);
    }

    public static void sendMostSearchedCityEvent(Context context){
        WXSA.sendEventLog(SCREEN_ID.Search.SEARCH, EVENT_ID.Search.SELECT_MOST_SEARCHED_CITY);
    }

    /**
     * The caller's theme becomes the detail text and position becomes the value, both passed
     * unchanged.
     */
    public static void sendMostSearchThemeListEvent(String theme, int position){
        WXSA.sendEventLog(SCREEN_ID.Search.SEARCH, EVENT_ID.Search.SEARCH_THEME_LIST, theme, position);
    }
}
