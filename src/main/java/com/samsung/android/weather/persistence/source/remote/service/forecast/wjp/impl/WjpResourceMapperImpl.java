package com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.impl;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastResourceMapper;

/**
 * Texts for the Japan source: a Japanese locale shows the local names and the narrative, the
 * weather text follows the internal condition code (as for the Korea source).
 */
public class WjpResourceMapperImpl implements WXForecastResourceMapper<WJPCommonLocalGSon> {

    Context context;

    public WjpResourceMapperImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getDisplayName(String city, String local) {
        if ("ja".equals(WXLocaleInterface.get().getLocale(context).getLanguage().toLowerCase())) {
            return "NA".equals(local) ? "" : local;
        } else {
            return "NA".equals(city) ? "" : city;
        }
    }

    @Override
    public String getWeatherText(int code, boolean isDay) {
        String resId = "";
        if (code > 0 && code < 41) {
            resId = (code < 10 ? "weather_text_0" : "weather_text_") + code;
            if ((code == 1 || code == 6) && !isDay) {
                resId += "_night";
            }
        }
        if (TextUtils.isEmpty(resId)) {
            return "";
        }
        int resource = context.getResources().getIdentifier(resId, "string", context.getPackageName());
        if (resource == 0) {
            SLog.e("", "no weather text : " + resId);
            return "";
        }
        return context.getString(resource);
    }

    @Override
    public String getNarrative(WJPCommonLocalGSon data) {
        if ("ja".equals(WXLocaleInterface.get().getLocale(context).getLanguage().toLowerCase())) {
            return data.getShort_comment();
        } else {
            return "";
        }
    }
}
