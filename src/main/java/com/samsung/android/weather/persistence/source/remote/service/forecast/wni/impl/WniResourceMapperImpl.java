/*
 * Turns WNI forecast values into display strings using the stored Context's resources and current
 * locale. Both the display name and the narrative depend on whether the locale language is Korean.
 * Weather codes become string-resource names that are looked up by name at runtime, so matching
 * strings must exist in the app package.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.wni.impl;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNICommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastResourceMapper;

public class WniResourceMapperImpl implements WXForecastResourceMapper<WNICommonLocalGSon> {

    Context context;

    @Override
    public String getDisplayName(String city, String local) {
        // With a Korean locale, a local of "NA" yields "" and any other local is returned
        // unchanged, while city is ignored; other languages apply the same rule to city instead.
        if ("ko".equals(WXLocaleInterface.get().getLocale(context).getLanguage().toLowerCase())) {
            return "NA".equals(local) ? "" : local;
        } else {
            return "NA".equals(city) ? "" : city;
        }
    }

    @Override
    public String getWeatherText(int code, boolean isDay) {
        String strWeatherText = "";
        try {
            String resId = "";
            // Only codes 1 to 40 build a name, so 0, negatives and 41 or above return "". Codes
            // below 10 are zero-padded, so 5 becomes weather_text_05 and 23 becomes
            // weather_text_23, and codes 1 and 6 at night get a _night suffix.
            if (code > 0 && code < 41) {
                if (code < 10) {
                    resId = "weather_text_0" + code;

                    if ((code == 1 || code == 6) && !isDay) {
                        resId += "_night";
                    }
                } else {
                    resId = "weather_text_" + code;
                }
            }


            if (!TextUtils.isEmpty(resId)) {
                int resource = context.getResources().getIdentifier(resId, "string", context.getPackageName());
                strWeatherText = context.getString(resource);

            }
        } catch (NullPointerException e) {
            SLog.e("", "" + e.getLocalizedMessage());
            strWeatherText = "";
        }

        return strWeatherText;
    }

    public WniResourceMapperImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getNarrative(WNICommonLocalGSon data) {
        // Korean locales get the short comment; every other language gets an empty narrative.
        if ("ko".equals(WXLocaleInterface.get().getLocale(context).getLanguage().toLowerCase())) {
            return data.getShort_comment();
        } else {
            return "";
        }
    }

}
