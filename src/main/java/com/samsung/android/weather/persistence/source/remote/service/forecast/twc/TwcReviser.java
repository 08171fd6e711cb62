/*
 * Declares post-processing that adjusts already mapped Weather and WXLocation results using the
 * raw TWC payloads they were built from. It covers a single weather, a list of weather, or a list
 * of search locations.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.twc;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCSearchGSon;

import java.util.List;

public interface TwcReviser {

    Weather revise(Weather weather, TWCCommonLocalGSon gson);

    List<Weather> revise(List<Weather> weatherList, List<TWCCommonLocalGSon> gsonList);

    List<WXLocation> reviseSearch(List<WXLocation> locationList, TWCSearchGSon gson);
}
