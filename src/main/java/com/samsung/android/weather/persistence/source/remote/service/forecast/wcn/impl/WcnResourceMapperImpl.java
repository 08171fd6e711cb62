package com.samsung.android.weather.persistence.source.remote.service.forecast.wcn.impl;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastResourceMapper;

/**
 * Texts for the China (WCN) source: a Chinese locale shows the local names and the narrative; the
 * weather text follows the China condition codes, as for CMA.
 */
public class WcnResourceMapperImpl implements WXForecastResourceMapper<WCNCommonLocalGSon> {

    Context context;

    public WcnResourceMapperImpl(Context context) {
        this.context = context;
    }

    private boolean isChinese() {
        return "zh".equals(WXLocaleInterface.get().getLocale(context).getLanguage().toLowerCase());
    }

    @Override
    public String getDisplayName(String engName, String localizeName) {
        return isChinese() ? localizeName : engName;
    }

    @Override
    public String getWeatherText(int wtCode, boolean day) {
        String name = "weather_state_99";
        if ((wtCode >= 0 && wtCode <= 33) || (wtCode >= 53 && wtCode <= 58) || wtCode == 49 || wtCode == 99) {
            name = "weather_state_" + (wtCode < 10 ? "0" + wtCode : String.valueOf(wtCode));
            if (wtCode == 0 && !day) {
                name += "_night";
            }
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id > 0 ? context.getString(id) : "";
    }

    @Override
    public String getNarrative(WCNCommonLocalGSon data) {
        return isChinese() ? data.getShort_comment() : "";
    }
}
