package com.samsung.android.weather.persistence.source.remote.service.forecast.wcn.impl;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXReviserUtil;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wcn.WcnReviser;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the yesterday revision, as for the other WeatherNews sources.
 */
public class WcnReviserImpl implements WcnReviser {
    @Override
    public Weather revise(Weather weather, WCNCommonLocalGSon local) {
        return WXReviserUtil.reviseYesterday(weather);
    }

    @Override
    public List<Weather> revise(List<Weather> weathers, List<WCNCommonLocalGSon> local) {
        List<Weather> result = new ArrayList<>();
        for (Weather weather : weathers) {
            result.add(WXReviserUtil.reviseYesterday(weather));
        }
        return result;
    }
}
