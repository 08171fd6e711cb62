/*
 * Reports user actions on the city list and its edit screen, plus two status values, by forwarding
 * fixed screen and event ids to WXSA. List actions go under screen id LIST and edit-mode actions
 * under EDIT. Several calls pass detail "Locations" with value 1, while the select-all, select and
 * delete calls pass the caller's city count as the value. The logo handler picks one of the shared
 * web-link ids from WXCommonTracking by sales code and then sends a second event on the edit
 * screen.
 */
package com.samsung.android.weather.infrastructure.analytics.Tracking;

import android.content.Context;

import com.samsung.android.weather.infrastructure.analytics.WXSA;

public class WXLocationsTracking {
    public @interface SCREEN_ID {
        public @interface Locations {
            public static final String LIST = "300";
            public static final String EDIT = "301";
        }
    }

    public @interface EVENT_ID {
        public @interface Locations {
            public static final String ADD_CURRENT_LOCATION = "3002";
            public static final String UP_BUTTON = "3001";
            public static final String EDIT_CITY_LIST = "3003";
            public static final String REORDER_CITY_LIST = "3013";
            public static final String SELECT_ALL_CITIES = "3011";
            public static final String SELECT_CITY = "3012";
            public static final String SET_FAVORITE_CLICK = "3014";
        }
    }

    public @interface STATUS_NAME {
        public @interface Locations {
            public static final String NUMBER_OF_CITIES = "Number of cities";
            public static final String ADDED_CURRENT_LOCATION = "Added current location";
        }
    }

    public static void sendAddCurrentLocationEvent(){
        WXSA.sendEventLog(SCREEN_ID.Locations.LIST,
                EVENT_ID.Locations.ADD_CURRENT_LOCATION, "Locations",
                1L);
    }

    public static void sendGoToDetailEvent(){
        WXSA.sendEventLog(SCREEN_ID.Locations.LIST, "1002",
                "Locations", 1L);
    }

    public static void sendMoreSettingButtonClickEvent(){
        WXSA.sendEventLog(SCREEN_ID.Locations.LIST, "2011",
                "Locations", 1L);
    }

    /**
     * Exactly one of the four web-link events is sent per call, chosen by comparing salesCode with
     * fixed literals; e.g. "HUA" gives GO_TO_WEB_CMA and "JPN_V4" gives GO_TO_WEB_JPN. Because the
     * literal is the receiver of equals, null or any unlisted code reaches the last branch without
     * throwing.
     */
    public static void sendLogoClickEvent(String salesCode){
        if("KOR".equals(salesCode)){
            WXSA.sendEventLog(SCREEN_ID.Locations.LIST, WXCommonTracking.EVENT_ID.Common.GO_TO_WEB_KOR,
                    "Locations", 1L);
        }else if("WCN".equals(salesCode) || "HUA".equals(salesCode) || "CMA".equals(salesCode)){
            WXSA.sendEventLog(SCREEN_ID.Locations.LIST, WXCommonTracking.EVENT_ID.Common.GO_TO_WEB_CMA,
                    "Locations", 1L);
        }else if("JPN_V4".equals(salesCode) || "JPN".equals(salesCode)){
            WXSA.sendEventLog(SCREEN_ID.Locations.LIST, WXCommonTracking.EVENT_ID.Common.GO_TO_WEB_JPN,
                    "Locations", 1L);
        }else{
            WXSA.sendEventLog(SCREEN_ID.Locations.LIST, WXCommonTracking.EVENT_ID.Common.GO_TO_WEB,
                    "Locations", 1L);
        }
        // Runs after whichever branch fired, so each logo click produces two events, and this
        // second one is recorded under the edit screen id rather than the list id.
        WXSA.sendEventLog(SCREEN_ID.Locations.EDIT, "2014",
                "Locations", 1L);
    }

    public static void sendRefreshClickEvent(){
        WXSA.sendEventLog(SCREEN_ID.Locations.LIST, "1004",
                "Locations", 1L);
    }

    public static void sendMoreContactUsButtonClickEvent(){
        WXSA.sendEventLog(SCREEN_ID.Locations.LIST, "2013",
                "Locations", 1L);
    }

    /**
     * Uses the two-argument sendEventLog form, so no detail text or value is attached, unlike the
     * list calls above.
     */
    public static void sendNavigationUpEvent(){
        WXSA.sendEventLog(SCREEN_ID.Locations.LIST, WXLocationsTracking.EVENT_ID.Locations.UP_BUTTON);
    }

    public static void sendMoreEditButtonClickEvent(){
        WXSA.sendEventLog(SCREEN_ID.Locations.LIST, EVENT_ID.Locations.EDIT_CITY_LIST);
    }

    public static void sendReorderEvent(Context context){
        WXSA.sendEventLog(SCREEN_ID.Locations.EDIT, EVENT_ID.Locations.REORDER_CITY_LIST);
    }

    /**
     * The cityNum argument becomes the event value; the select and delete calls below follow the
     * same pattern, so the count the caller passes is what gets logged.
     */
    public static void sendSelectAllClickEvent(int cityNum){
        WXSA.sendEventLog(SCREEN_ID.Locations.EDIT, EVENT_ID.Locations.SELECT_ALL_CITIES,
                "Locations", cityNum);
    }

    public static void sendSelectClickEvent(int cityNum){
        WXSA.sendEventLog(SCREEN_ID.Locations.EDIT, EVENT_ID.Locations.SELECT_CITY,
                "Locations", cityNum);
    }

    public static void sendDeleteEvent(int cityNum){
        WXSA.sendEventLog(SCREEN_ID.Locations.EDIT, "2010",
                "Locations", cityNum);
    }

    public static void sendSetFavoriteClickEvent(){
        WXSA.sendEventLog(SCREEN_ID.Locations.EDIT, WXLocationsTracking.EVENT_ID.Locations.SET_FAVORITE_CLICK);
    }

    /**
     * Status values go through sendStatus together with the Context, while the event calls in this
     * class take none.
     */
    public static void sendNumberOfCitiesStatus(Context context, int cities){
        WXSA.sendStatus(context, WXLocationsTracking.STATUS_NAME.Locations.NUMBER_OF_CITIES, cities);
    }

    public static void sendUsingCurrentLocationStatus(Context context, int curentLocation){
        WXSA.sendStatus(context, WXLocationsTracking.STATUS_NAME.Locations.ADDED_CURRENT_LOCATION, curentLocation);
    }
}
