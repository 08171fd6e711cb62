/*
 * Applies the shared yesterday revision from WXReviserUtil to one Weather or to each Weather of a
 * list; the raw responses passed alongside are never read.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.hua.impl;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.hua.HuaReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXReviserUtil;

import java.util.ArrayList;
import java.util.List;

public class HuaReviserImpl implements HuaReviser {

    @Override
    public Weather revise(Weather weather, HuaLocalWeatherGSon weatherGSon) {
        return WXReviserUtil.reviseYesterday(weather);
    }

    /**
     * Returns a new list in input order with one revised entry per Weather; localWeatherGSons is
     * not consulted, so its length need not match.
     */
    @Override
    public List<Weather> revise(List<Weather> weathers, List<HuaLocalWeatherGSon> localWeatherGSons) {
        List<Weather> revisedWeathers = new ArrayList<>();

        for (Weather weather : weathers) {
            revisedWeathers.add(WXReviserUtil.reviseYesterday(weather));
        }

        return revisedWeathers;
    }
}
