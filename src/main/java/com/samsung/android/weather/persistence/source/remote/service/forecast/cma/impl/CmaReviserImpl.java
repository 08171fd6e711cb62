/*
 * Adjusts mapped CMA weather by passing each Weather through WXReviserUtil.reviseYesterday, for a
 * single object or for a whole list.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.cma.impl;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.cma.CmaReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXReviserUtil;

import java.util.ArrayList;
import java.util.List;

public class CmaReviserImpl implements CmaReviser {

    @Override
    public Weather revise(Weather weather, CmaLocalWeatherGSon gSon) {
        return WXReviserUtil.reviseYesterday(weather);
    }

    @Override
    public List<Weather> revise(List<Weather> weatherList, List<CmaLocalWeatherGSon> gSonList) {
        // Results go into a new list in input order, so the caller's list is not changed here; an
        // empty input gives an empty list.
        List<Weather> newWeatherList = new ArrayList<>();
        for (Weather weather : weatherList) {
            newWeatherList.add(WXReviserUtil.reviseYesterday(weather));
        }
        return newWeatherList;
    }
}
