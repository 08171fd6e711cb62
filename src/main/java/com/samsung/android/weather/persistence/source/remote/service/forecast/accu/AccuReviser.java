/*
 * Declares the step that runs after mapping for the ACC provider: it adjusts mapped weather and
 * search locations against the raw responses they came from.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.accu;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.AccuLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.AccuSearchGSon;

import java.util.List;

public interface AccuReviser {

    Weather revise(Weather weather, AccuLocalWeatherGSon accuLocalWeatherGSon);

    /**
     * Pairs each mapped weather with its raw response so that both lists can be revised together.
     */
    List<Weather> revise(List<Weather> weathers, List<AccuLocalWeatherGSon> gsons);

    List<WXLocation> reviseSearch(List<WXLocation> locations, AccuSearchGSon accuSearchGSon);
}
