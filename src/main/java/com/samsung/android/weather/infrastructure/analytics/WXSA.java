/*
 * Wraps an analytics Tracker behind static helpers that the rest of the app calls without holding
 * any instance. init builds a Configuration and then sets the mActivate gate. After that, the
 * sendEventLog and sendFlowLog variants build ItemUtil or DataCacheManager payloads and pass them
 * to Tracker.getInstance().send. Status values take another path: sendStatus range-checks them
 * with checkValueRange and writes them to the "sa_config" preferences through
 * WXSAStatusPreferences, and initStatusKeyValues registers those keys with the Tracker. The
 * senders, sendStatus and setAutoLogging only log an error until init has run, so init must come
 * first.
 */
package com.samsung.android.weather.infrastructure.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import analytics.AnalyticsException;
import analytics.Configuration;
import analytics.DataCacheManager;
import analytics.ItemUtil;
import analytics.Tracker;

import com.samsung.android.weather.infrastructure.debug.SLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class WXSA {
    /**
     * The same id goes into the Configuration in init and into enableAutoPageTracking in
     * setAutoLogging, so editing this constant changes both together.
     */
    public static final String TRACKING_ID = "<SA_TRACKING_ID>";

    /**
     * checkValueRange lets "Number of cities" reach MAX_CITIES + 1, which is 11.
     */
    public static final int MAX_CITIES = 10;

    public static final String KEY_CURRENT_LOCATION = "cityId:current";
    /**
     * AUTO_REFRESH_NONE and AUTO_REFRESH_24HOUR are the inclusive bounds for "Auto refresh" in
     * checkValueRange, so 0 through 5 pass and 6 or -1 fail.
     */
    public static final int AUTO_REFRESH_24HOUR = 5;
    public static final int AUTO_REFRESH_NONE = 0;
    /**
     * WXSAStatusPreferences uses this one name both to write values and to register keys, so the
     * stored values and the registered keys always point at the same file.
     */
    public static final String PREF_NAME_SA_CONFIG = "sa_config";

    /**
     * With SOURCE retention the annotations themselves are dropped at compile time. Only their
     * constant fields are used, as bounds in checkValueRange.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATUS_VALUE {
        /**
         * INIT and MAX are exclusive bounds, so only ADDED (1) and NOT_ADDED (2) pass the check
         * for "Added current location".
         */
        @interface CURRENT_LOCATION {
            int INIT = 0;
            int ADDED = 1;
            int NOT_ADDED = 2;
            int MAX = 3;
        }

        /**
         * "Weather unit" accepts exactly these two values, 0 and 1; anything else is rejected.
         */
        @interface UNIT {
            int FAHRENHEIT = 0;
            int CENTIGRADE = 1;
        }

        /**
         * INIT (-1) and MAX (2) are exclusive bounds, so only OFF (0) and ON (1) pass for the
         * switch-type keys.
         */
        @interface SWITCH {
            int INIT = -1;
            int OFF = 0;
            int ON = 1;
            int MAX = 2;
        }
    }


    /**
     * WXSAUtil.isAvailableCP matches against these codes. Default is an empty string, which
     * isAvailableCP rejects before comparing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProviderName {
        String Default = "";
        String TheWeatherChannel = "TWC";
        String AccuWeather = "ACC";
        String WeatherNewsKorea = "KOR";
        String WeatherNewsJapanV3 = "JPN";
        String WeatherNewsJapan = "JPN_V4";
        String ChinaMeteoAdmin = "CMA";
        String WeatherNewsChina = "WCN";
        String HuafengAccu = "HUA";
    }

    /**
     * Set only once Tracker.setConfiguration has returned, so an initialize that throws leaves
     * every call below disabled.
     */
    static boolean mActivate = false;

    public static boolean isActivate() {
        return mActivate;
    }

    /**
     * event
     */

    public static void sendEventLog(Activity activity, String event) {
        // Checking the gate first means a call made before init is logged and dropped instead of
        // reaching a Tracker that was never given a configuration.
        if (!isActivate()) {
            SLog.e("", "NOT INITIALIZED : sendEventLog - " + event);
            return;
        }
        // An AnalyticsException thrown while building or sending is dropped here, so the caller gets no
        // signal that the log was lost. The other senders do the same.
        try {
            Tracker.getInstance().send(new ItemUtil()
                    .setActivity(activity)
                    .setEventName(event)
                    .build());
        } catch (AnalyticsException e) {
        }
    }

    /**
     * Records a screen view identified only by the activity, with no extra dimension.
     */
    public static void sendFlowLog(Activity activity) {

        if (!isActivate()) {
            SLog.e("", "NOT INITIALIZED : sendFlowLog");
            return;
        }

        try {
            Tracker.getInstance().send(new DataCacheManager()
                    .setActivity(activity)
                    .build());
        } catch (AnalyticsException e) {
        }

    }

    /**
     * detail goes under the custom-dimension key "det". HashMap accepts a null detail, so a null
     * is passed on as is.
     */
    public static void sendFlowLog(Activity activity, String detail) {

        if (!isActivate()) {
            SLog.e("", "NOT INITIALIZED : sendFlowLog");
            return;
        }

        try {
            Map<String, String> detMap = new HashMap<>();
            detMap.put("det", detail);

            Tracker.getInstance().send(new DataCacheManager()
                    .setActivity(activity)
                    .setCustomDimension(detMap)
                    .build());
        } catch (AnalyticsException e) {
        }

    }


    /**
     * Same event payload as above, plus detail under "det" and a numeric event value.
     */
    public static void sendEventLog(Activity activity, String event, String detail, long value) {
        if (!isActivate()) {
            SLog.e("", "NOT INITIALIZED : sendEventLog - event : " + event + " detail : " + detail + " value : " + value);
            return;
        }
        Map<String, String> detMap = new HashMap<>();
        detMap.put("det", detail);

        try {
            Tracker.getInstance().send(new ItemUtil()
                    .setActivity(activity)
                    .setEventName(event)
                    .setCustomDimension(detMap)
                    .setEventValue(value)
                    .build());
        } catch (AnalyticsException e) {
        }
    }


     /**
      * Uses the flow string as the screen name through setScreenView, so it works without an
      * Activity.
      */
     public static void sendFlowLog(String flow) {

        if (!isActivate()) {
            SLog.e("", "NOT INITIALIZED : sendFlowLog");
            return;
        }

        try {
            Tracker.getInstance().send(new DataCacheManager()
                    .setScreenView(flow)
                    .build());
        } catch (AnalyticsException e) {
        }

    }


    /**
     * Both maps use the key "det". pathInfo's map is passed in the first setCustomDimension call
     * and detail's map in the second.
     */
    public static void sendEventLog(Activity activity, String pathInfo, String event, String detail, long value) {
        if (!isActivate()) {
            SLog.e("", "NOT INITIALIZED : sendEventLog - event : " + event + " detail : " + detail + " value : " + value);
            return;
        }
        Map<String, String> detMap = new HashMap<>();
        detMap.put("det", detail);

        try {
            Map<String, String> detMap1 = new HashMap<>();
            detMap1.put("det", pathInfo);
            Tracker.getInstance().send(new ItemUtil()
                    .setActivity(activity)
                    .setCustomDimension(detMap1)
                    .setEventName(event)
                    .setCustomDimension(detMap)
                    .setEventValue(value)
                    .build());
        } catch (AnalyticsException e) {
        }
    }


    /**
     * Screen view named by flow, with detail attached under "det".
     */
    public static void sendFlowLog(String flow, String detail) {

        if (!isActivate()) {
            SLog.e("", "NOT INITIALIZED : sendFlowLog");
            return;
        }

        try {
            Map<String, String> detMap = new HashMap<>();
            detMap.put("det", detail);

            Tracker.getInstance().send(new DataCacheManager()
                    .setScreenView(flow)
                    .setCustomDimension(detMap)
                    .build());
        } catch (AnalyticsException e) {
        }

    }

    /**
     * pathInfo stands in for the screen that an Activity would otherwise supply.
     */
    public static void sendEventLog(String pathInfo, String event) {
        if (!isActivate()) {
            SLog.e("", "NOT INITIALIZED : sendEventLog - event : " + event);
            return;
        }
        try {
            Tracker.getInstance().send(new ItemUtil()
                    .setScreenView(pathInfo)
                    .setEventName(event)
                    .build());
        } catch (AnalyticsException e) {
        }
    }

    public static void sendEventLog(String pathInfo, String event, String detail, long value) {
        if (!isActivate()) {
            SLog.e("", "NOT INITIALIZED : sendEventLog - event : " + event + " detail : " + detail + " value : " + value);
            return;
        }
        Map<String, String> detMap = new HashMap<>();
        detMap.put("det", detail);

        try {
            Tracker.getInstance().send(new ItemUtil()
                    .setScreenView(pathInfo)
                    .setEventName(event)
                    .setCustomDimension(detMap)
                    .setEventValue(value)
                    .build());
        } catch (AnalyticsException e) {
        }
    }


    /**
     * pathDetail goes into the first "det" map and detail into the second, in that call order.
     */
    public static void sendEventLog(String pathInfo, String pathDetail, String event, String detail, long value) {
        if (!isActivate()) {
            SLog.e("", "NOT INITIALIZED : sendEventLog - event : " + event + " detail : " + detail + " value : " + value);
            return;
        }
        Map<String, String> detMap = new HashMap<>();
        detMap.put("det", detail);

        try {
            Map<String, String> detMap1 = new HashMap<>();
            detMap1.put("det", pathDetail);
            Tracker.getInstance().send(new ItemUtil()
                    .setScreenView(pathInfo)
                    .setCustomDimension(detMap1)
                    .setEventName(event)
                    .setCustomDimension(detMap)
                    .setEventValue(value)
                    .build());
        } catch (AnalyticsException e) {
        }
    }

    /**
     * status
     */
    public static void sendStatus(Context context, String key, Object arg) {

        // Gated like the senders, so values reported before init are not stored.
        if (!isActivate()) {
            SLog.e("", "NOT INITIALIZED : sendStatus - status : " + key + " arg : " + arg);
            return;
        }

        try {
            // For int keys arg must be an Integer, and for "CP type" it must be a String. Any
            // other type throws ClassCastException, which the AnalyticsException catch does not
            // handle.
            if (!checkValueRange(context, key, arg)) {
                SLog.e("", "WXSA :: value ranger over - status : " + key + " arg : " + arg);
                return;
            }

            // Values are only written to preferences here, not sent. A key with no case below
            // passes through without being stored. Keys such as "Weather alerts" or "Widget count"
            // have no case in checkValueRange, so any int is stored for them.
            switch (key) {
                case "Agree to use current location":
                case "Show on widget":
                case "Weather alerts":
                case "Weather notification":
                case "Weather app icon":
                case "Added current location":
                case "Weather unit":
                case "Auto refresh":
                case "Number of cities":
                case "Widget type":
                case "Widget size":
                case "Widget count":
                case "Widget city":
                case "Widget setting":
                case "Geo taken time":
                case "Geo accuracy":
                case "Widget background color":
                case "Widget background transparency":
                case "Match with Dark mode":
                    // The (int) cast unboxes arg, so a null arg throws NullPointerException at
                    // this point.
                    WXSAStatusPreferences.putInt(context, key, (int) arg);
                    break;
                case "CP type":
                    String cpType = (String) arg;
                    // An unknown provider code returns without writing, so the previously stored
                    // value stays in place.
                    if(!WXSAUtil.isAvailableCP(cpType)) {
                        return;
                    }
                    WXSAStatusPreferences.putString(context, key, cpType);
                    break;
                case "Sales code":
                    String salesCode = (String) arg;
                    // A null or empty sales code is skipped, so an earlier stored value is not
                    // overwritten with blank.
                    if (TextUtils.isEmpty(salesCode)) {
                        return;
                    }
                    WXSAStatusPreferences.putString(context, key, salesCode);
                    break;
            }
        } catch (AnalyticsException e) {
        }
    }

    /**
     * Returns false only for listed keys whose value is out of range. Keys without a case, and
     * in-range values, fall through to true.
     */
    private static boolean checkValueRange(Context context, String key, Object objArg) {
        switch (key) {
            case "Added current location":
                int check = (int) objArg;
                if (check >= STATUS_VALUE.CURRENT_LOCATION.MAX || check <= STATUS_VALUE.CURRENT_LOCATION.INIT) {
                    return false;
                }
                break;
            case "Agree to use current location":
            case "Show on widget":
            case "Widget setting":
            case "Weather notification":
            case "Weather app icon":
                int switchCheck = (int) objArg;
                if (switchCheck >= STATUS_VALUE.SWITCH.MAX || switchCheck <= STATUS_VALUE.SWITCH.INIT) {
                    return false;
                }
                break;
            case "Weather unit":
                int unit = (int) objArg;
                if (unit != STATUS_VALUE.UNIT.CENTIGRADE && unit != STATUS_VALUE.UNIT.FAHRENHEIT) {
                    return false;
                }
                break;
            case "Number of cities":
                // There is no lower bound here: 11 passes, 12 fails, and a negative count also
                // passes.
                int numOfCity = (int) objArg;
                //true cityCount is max count + current location
                if (numOfCity > MAX_CITIES + 1) {
                    return false;
                }
                break;
            case "Widget type":
                int widgetType = (int) objArg;
                // Accepts 1 through 5, while 0 and 6 are rejected.
                if (widgetType >= 6 || widgetType <= 0) {
                    return false;
                }
                break;
            case "Widget size":
                // Only an exact match against this list passes. For example, 130 passes and 131
                // fails.
                Integer[] size = {16, 32, 48, 64, 80, 96, 112, 128, 130, 133, 134, 135, 144, 145, 146};
                int widgetSize = (int) objArg;
                boolean widgetSizeCheck = false;
                for (Integer i : size) {
                    if (widgetSize == i.intValue()) {
                        widgetSizeCheck = true;
                        break;
                    }
                }
                if (!widgetSizeCheck) {
                    return false;
                }
                break;
            case "Widget city":
                int widgetCity = (int) objArg;
                // Only 1 and 2 pass.
                if (widgetCity >= 3 || widgetCity <= 0) {
                    return false;
                }
                break;
            case "Auto refresh":
                int alarmCheck = (int) objArg;
                if (alarmCheck > AUTO_REFRESH_24HOUR || alarmCheck < AUTO_REFRESH_NONE) {
                    return false;
                }
                break;
            case "CP type":
                String cpType = (String) objArg;
                if(WXSAUtil.isAvailableCP(cpType)) {
                    return true;
                } else {
                    return false;
                }
        }

        return true;
    }

    /**
     * auto logging
     */
    public static void setAutoLogging(boolean arg, Context context) {

        if (!isActivate()) {
            SLog.e("", "NOT INITIALIZED : setAutoLogging");
            return;
        }

        try {

            // Enabling runs three calls in sequence: page tracking with TRACKING_ID, then the data
            // quality manager, then auto logging on the instance. Disabling is the single
            // disableTracking call.
            if (arg) {
                Tracker.enableAutoPageTracking(context, TRACKING_ID);
                Tracker.enableDataQualityManager(context);
                Tracker.getInstance().enableAutoLogging();
            } else {
                Tracker.disableTracking();
            }
        } catch (AnalyticsException e) {
        }

    }

    public static void init(Application application, String packageName, int version) {
        // Only builds whose Build.TYPE is "user" report a version derived from
        // WXSAUtil.getSEPVersion. Any other build type reports "TEST_VERSION".
        String sepVersion = Build.TYPE.equals("user") ? WXSAUtil.getSEPVersion(version) : "TEST_VERSION";
        Configuration sdkConfig = new Configuration()
                .setTrackingId(TRACKING_ID)
                .setVersion(sepVersion);
        // The main-process flag is set only when the caller's packageName equals the application's
        // own package name. Otherwise the Configuration keeps its default.
        if (packageName.equals(application.getPackageName())) {
            sdkConfig.setMainProcess(true);
        }
        Tracker.setConfiguration(application, sdkConfig);
        mActivate = true;
    }

    /**
     * Registers the "sa_config" keys with the client so stored status values can be picked up. It
     * uses Tracker.getInstance(), so it is meant to run after init.
     */
    public static void initStatusKeyValues() {
        WXSAStatusPreferences.initKeyValues();
    }
}
