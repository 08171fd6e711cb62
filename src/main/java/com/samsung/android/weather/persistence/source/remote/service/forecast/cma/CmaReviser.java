/*
 * Declares how mapped Weather objects are revised against their CMA local-weather responses, for
 * one item or for a list.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.cma;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaLocalWeatherGSon;

import java.util.List;

public interface CmaReviser {
    Weather revise(Weather weather, CmaLocalWeatherGSon gSon);

    List<Weather> revise(List<Weather> weatherList, List<CmaLocalWeatherGSon> gSonList);
}
