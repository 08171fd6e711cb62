/*
 * Search helpers. One builds recommended-city locations from per-region resource arrays, and the
 * other decides widget selection mode from a delegation's origin codes.
 */
package com.samsung.android.weather.app.search;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.ui.common.app.WXActivityDelegation;

import java.util.ArrayList;
import java.util.List;

public class WXSearchUtil {

    /**
     * Only the WeatherNews China, Korea and Japan providers load an array; any other provider gets
     * an empty list.
     */
    public static List<WXLocation> getRecommendBaseInfo(ForecastProviderInfo info, String language, Context context) {
        List<WXLocation> recommendList = new ArrayList<>();
        TypedArray array = null;
        Resources res = context.getResources();

        if (info.isWeatherNewsChina()) {
            array = res.obtainTypedArray(R.array.wcn_recommend);
        } else if (info.isWeatherNewsKorea()) {
            array = res.obtainTypedArray(R.array.wni_recommend);
        } else if (info.isWeatherNewsJapan()) {
            array = res.obtainTypedArray(R.array.wjp_recommend);
        }

        if (array != null) {
            int count = array.length();
            for (int i = 0; i < count; i++) {
                // Each outer entry is the resource id of a string array read as key, short name
                // and full name, so each inner array needs at least three items.
                String[] info2 = res.getStringArray(array.getResourceId(i, 0));
                String key = info2[0];
                String cityName = info2[1];
                String fullName = info2[2];
                // The full name replaces the short one only when the language matches the region:
                // ko for Korea, zh for China, ja for Japan. For example, Korea with "en" keeps the
                // short name.
                if (info.isWeatherNewsKorea()) {
                    if ("ko".equals(language)) {
                        cityName = fullName;
                    }
                } else if (info.isWeatherNewsChina()) {
                    if ("zh".equals(language)) {
                        cityName = fullName;
                    }
                } else if (info.isWeatherNewsJapan()) {
                    if ("ja".equals(language)) {
                        cityName = fullName;
                    }
                } else {
                    cityName = "";
                }
                // Every recommended location gets priority 0 and carries only a key and a city
                // name.
                recommendList.add(new WXLocation.Builder().setPriority(0).setKey(key).setCityName(cityName).build());
            }
            // The typed array is recycled only after the loop, because it must not be read once
            // recycled.
            array.recycle();
        }
        return recommendList;
    }

    // Selection mode when started externally with 269, unless the internal origin is 145 or 275
    public static boolean isWidgetSelectMode(WXActivityDelegation delegation) {
        // All three tests must hold. For example, external 269 with internal 145 gives false, and
        // external 269 with internal 0 gives true.
        return (delegation.getExternalFrom() == 269)
                && (delegation.getInternalFrom() != 145)
                && (delegation.getInternalFrom() != 275);
    }
}
