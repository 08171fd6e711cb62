/*
 * Declares how mapped Weather objects are revised against their Hua local-weather responses, for
 * one item or for a list.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.hua;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaLocalWeatherGSon;

import java.util.List;

public interface HuaReviser {
    Weather revise(Weather weather, HuaLocalWeatherGSon gSon);

    List<Weather> revise(List<Weather> weatherList, List<HuaLocalWeatherGSon> gSonList);
}
