/*
 * Fills a JSON object with the phone's weather settings, provider codes and version data.
 * transform reads each setting from WXUSetting with blocking Rx calls, so it waits until every
 * read completes. Callers set isCurrentLocation through setIsCurrentLocation before transform, and
 * that value is written unchanged. The work runs in three stages, each in its own try block:
 * settings first, then a debug log, then daemon type, gear mode and per-provider API versions
 * taken from WXDaemonManager.getRemoteApiVersion.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.filter;

import android.content.Context;
import android.os.Build;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.usecase.WXUPrivacyAgreement;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.gear.provider.app.notification.WXGNotiManager;
import com.samsung.android.weather.gear.provider.util.WXDaemonManager;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import org.json.JSONException;
import org.json.JSONObject;

public class WXGSettingJsonFilter implements WXGJsonFilter<Weather> {
    private Context mContext;
    /**
     * Written unchanged to SETTING_CHECK_CURRENT_CITY_LOCATION. It stays 0 unless
     * setIsCurrentLocation is called first, and it keeps its value across transform calls on the
     * same instance.
     */
    private int isCurrentLocation = 0;

    public WXGSettingJsonFilter(Context context) {
        mContext = context;
    }

    /**
     * Maps a phone provider code to the name sent as SETTING_CP_TYPE. JPN_V4 and JPN both give
     * WeatherNews, and a code with no case falls through to the return after the switch.
     */
    private static String convertCpTypePhone2Clock(String cpType) {
        SLog.d("", "INITIAL_CP_TYPE :" + cpType);
        switch (cpType) {
            case "WCN":
                return "WCN";
            case "HUA":
                return "HUA";
            case "CMA":
                return "cmaweather";
            case "KOR":
                return "Kweather";
            case "JPN_V4":
            case "JPN":
                return "WeatherNews";
            case "TWC":
                return "TWC";
        }
        return "";
    }

    public void setIsCurrentLocation(int isCurrentLocation) {
        this.isCurrentLocation = isCurrentLocation;
    }

    @Override
    public JSONObject transform(Weather source, JSONObject json) {
        final int notification = WXGNotiManager.getType(mContext);
        // The raw code is read once and used twice: converted for SETTING_CP_TYPE and unchanged
        // for SETTING_INITIAL_CP_TYPE.
        String cpType = WXUSetting.get().getRxValue("INITIAL_CP_TYPE").cast(String.class).blockingGet();

        try {
            json.put("SETTING_TEMP_SCALE",
                    WXUSetting.get().getRxValue("TEMP_SCALE").blockingGet());
            json.put("SETTING_AUTO_REFRESH_TIME",
                    WXUSetting.get().getRxValue("AUTO_REFRESH_TIME").blockingGet());

            json.put("SETTING_AUTO_REF_NEXT_TIME",
                    WXUSetting.get().getRxValue("AUTO_REF_NEXT_TIME").blockingGet());
            // Auto-scroll is always sent as 0, whatever the settings hold.
            json.put("SETTING_AUTO_SCROLL", 0);
            json.put("SETTING_REFRESH_ENTERIN",
                    WXUSetting.get().getRxValue("AUTO_REFRESH_ON_OPENING").blockingGet());
            json.put("SETTING_CHECK_CURRENT_CITY_LOCATION", isCurrentLocation);
            json.put("SETTING_LAST_SEL_LOCATION",
                    WXUSetting.get().getLastSelectLocation().blockingGet());
            // This reads the same LOCATION_SERVICES value as SETTING_LOCATION_ON below, but passes
            // it through raw instead of reducing it to 1 or 0.
            json.put("SETTING_CURRENT_LOCATION_ERROR",
                    WXUSetting.get().getRxValue("LOCATION_SERVICES").blockingGet());

            json.put("SETTING_CP_TYPE", convertCpTypePhone2Clock(cpType));
            json.put("SETTING_INITIAL_CP_TYPE", cpType);
            json.put("SETTING_SHOW_USE_LOCATION_POPUP",
                    WXUPrivacyAgreement.get().whetherToAgree(mContext) ? 1 : 0);
            // Always 1. The notification type read at the top goes to SETTING_NOTIFICATION_POPUP
            // instead.
            json.put("SETTING_NOTIFICATION", 1);
            json.put("SETTING_NOTIFICATION_SET_TIME",
                    WXUSetting.get().getRxValue("NOTIFICATION_SET_TIME").blockingGet());
            json.put("SETTING_NOTIFICATION_POPUP", notification);
            // Any LOCATION_SERVICES value other than 1 becomes 0, so 2 gives 0.
            json.put("SETTING_LOCATION_ON",
                    ((Integer) WXUSetting.get().getRxValue("LOCATION_SERVICES").blockingGet()).intValue() == 1
                            ? 1 : 0);
        } catch (JSONException e) {
            SLog.e("", e.getLocalizedMessage());
            // On a JSON error the partly filled object is returned at once, which leaves the
            // daemon type, gear mode and API version keys unset.
            return json;
        }

        // Logging has its own try that catches Exception, so a stored value that is not an int
        // costs only the log line and never stops the keys that follow.
        try {
            SLog.d("", "toJSON] set : TempScale - " + json.getInt("SETTING_TEMP_SCALE")
                    + ", CheckCurrentCity - " + json.getInt(
                    "SETTING_CHECK_CURRENT_CITY_LOCATION") + ", ShowUseLocationPopup - "
                    + json.getInt("SETTING_SHOW_USE_LOCATION_POPUP") + ", notify - "
                    + notification);
        } catch (Exception e) {
            SLog.e("", "toJSON] Weather Log err - setting value", e);
        }

        try {
            json.put("SETTING_DAEMON_TYPE", "RI_DAEMON");
            int phoneVerSdk = WeatherContext.getConfiguration().getAndroidVersion();
            // The configured mode is kept only below Android O (API 26). API 27 gives 1, and API
            // 29 gives 3.
            int gearMode = WeatherContext.getConfiguration().getGearMode();

            // The phone's Android version overrides the configured gear mode
            if (phoneVerSdk >= Build.VERSION_CODES.O && phoneVerSdk < Build.VERSION_CODES.P) {
                gearMode = 1;
            } else if (phoneVerSdk >= Build.VERSION_CODES.P) {
                gearMode = 3;
            }
            SLog.d("", "gearMode : " + gearMode + " , VERSION SDK : " + phoneVerSdk);

            json.put("SETTING_GEAR_WEATHER_MODE", gearMode);
            json.put("IS_SUPPORT_BMANUAL_REFRESH", true);
            // SETTING_WNI_API_VERSION is computed from KOR and SETTING_WJP_API_VERSION from
            // JPN_V4. HUA has no case in getRemoteApiVersion, so its key is always 1.
            json.put("SETTING_WCN_API_VERSION",
                    WXDaemonManager.getRemoteApiVersion(mContext, "WCN"));
            json.put("SETTING_WNI_API_VERSION",
                    WXDaemonManager.getRemoteApiVersion(mContext, "KOR"));
            json.put("SETTING_WJP_API_VERSION",
                    WXDaemonManager.getRemoteApiVersion(mContext, "JPN_V4"));
            json.put("SETTING_HUA_API_VERSION",
                    WXDaemonManager.getRemoteApiVersion(mContext, "HUA"));
            json.put("SETTING_ANDROID_API_LEVEL", phoneVerSdk);
        } catch (JSONException e) {
            SLog.e("", e.getLocalizedMessage());
        }
        return json;
    }
}
