package com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.impl;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXReviserUtil;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.WjpReviser;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the yesterday revision, as for the other WeatherNews sources.
 */
public class WjpReviserImpl implements WjpReviser {
    @Override
    public Weather revise(Weather weather, WJPCommonLocalGSon local) {
        return WXReviserUtil.reviseYesterday(weather);
    }

    @Override
    public List<Weather> revise(List<Weather> weathers, List<WJPCommonLocalGSon> local) {
        List<Weather> result = new ArrayList<>();
        for (Weather weather : weathers) {
            result.add(WXReviserUtil.reviseYesterday(weather));
        }
        return result;
    }
}
