/*
 * Collects shared analytics identifiers and forwards device-level status values to
 * WXSA.sendStatus, each sender pairing one fixed status name with the caller's value. The web-link
 * event ids nested in EVENT_ID are reused by the locations and map trackers, which pick one of
 * them by sales code. The app-icon status is the only value worked out here: it reads a launcher
 * component's enabled setting from the package manager and reports it as 1 or 0.
 */
package com.samsung.android.weather.infrastructure.analytics.Tracking;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.weather.infrastructure.analytics.WXSA;

public class WXCommonTracking{
    public @interface EVENT_ID {
        public @interface Common {
            //URL
            public static final String GO_TO_WEB = "7000";
            public static final String GO_TO_WEB_KOR = "7400";
            public static final String GO_TO_WEB_CMA = "7600";
            public static final String GO_TO_WEB_JPN = "7800";
        }
    }

    public @interface STATUS_NAME {
        public static final String CP_TYPE = "CP type";
        public static final String WEATHER_SALESCODE = "Sales code";
        public static final String WEATHER_GEO_ACCURACY = "Geo accuracy";
        public static final String WEATHER_GEO_TAKEN_TIME = "Geo taken time";
        public static final String APP_ICON = "Weather app icon";
    }

    public static void sendCPStatus(Context context, String CP){
        WXSA.sendStatus(context, STATUS_NAME.CP_TYPE, CP);
    }

    public static void sendSalesCodeStatus(Context context, String SalesCode){
        WXSA.sendStatus(context, STATUS_NAME.WEATHER_SALESCODE, SalesCode);
    }

    public static void sendGeoAccuracyStatus(Context context, int accuracy){
        WXSA.sendStatus(context, STATUS_NAME.WEATHER_GEO_ACCURACY, accuracy);
    }

    public static void sendGeoPositioningTimeStatus(Context context, int takenTime){
        WXSA.sendStatus(context, STATUS_NAME.WEATHER_GEO_TAKEN_TIME, takenTime);
    }

    /**
     * Only COMPONENT_ENABLED_STATE_ENABLED counts as enabled, so a component left at its default
     * state, or set to disabled or any other state, yields false and is reported as 0.
     */
    private static boolean getAppIconEnabled(Context context){
        ComponentName componentName = new ComponentName(
                "com.sec.android.daemonapp",
                "com.samsung.android.weather.app.AppLauncherActivity");
        int status = context.getPackageManager().getComponentEnabledSetting(componentName);
        return (PackageManager.COMPONENT_ENABLED_STATE_ENABLED == status);
    }

    public static void sendAPPIconEnableStatus(Context context){
        WXSA.sendStatus(context, STATUS_NAME.APP_ICON, getAppIconEnabled(context) == true ? 1 : 0);
    }
}
