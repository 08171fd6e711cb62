/*
 * Supplies display strings for CMA forecasts from Android string resources. Narratives are empty,
 * display names use the localized name, and weather codes become resource names that are looked up
 * at run time through the stored Context.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.cma.impl;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.weather.persistence.R;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastResourceMapper;

public class CmaResourceMapperImpl implements WXForecastResourceMapper {
    Context context;

    public CmaResourceMapperImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getNarrative(Object obj) {
        return "";
    }

    @Override
    public String getDisplayName(String engName, String localizeName) {
        return localizeName;
    }

    @Override
    public String getWeatherText(int wtCode, boolean day) {
        int id;
        String wt = "";
        String resourceName = "";
        // Only codes 0–33, 49, 53–58 and 99 get a resource name, and codes below 10 are
        // zero-padded, so 7 becomes weather_state_07 and 53 becomes weather_state_53.
        if ((wtCode >= 0 && wtCode <= 33) || (wtCode >= 53 && wtCode <= 58) || wtCode == 49 || wtCode == 99) {
            if (wtCode < 10) {
                wt = "0" + wtCode;
            } else {
                wt = wtCode + "";
            }
            resourceName = "weather_state_" + wt;
        }

        // Other codes, such as 40, fall back to weather_state_99.
        if (TextUtils.isEmpty(resourceName)) {
            id = R.string.weather_state_99;
        } else {
            id = this.context.getResources().getIdentifier(resourceName, "string", this.context.getPackageName());
        }

        // getIdentifier returns 0 when no resource has that name, and the method then returns an
        // empty string.
        if (id > 0) {
            return this.context.getString(id);
        }
        return "";
    }
}
