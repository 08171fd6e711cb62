package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.accu.impl;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.AccuLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.AccuSearchGSon;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.accu.AccuRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLocalWeatherService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXSearchService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.accu.AccuMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.accu.AccuReviser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import pk.j_2;
import pk.n_2;

/**
 * ACCU implementation of local weather and location search. Recommended cities and theme lists
 * throw instead.
 */
public final class AccuRemoteServiceImpl implements WXLocalWeatherService, WXSearchService {

    private AccuMapper mMapper;
    private AccuReviser reviser;

    @Override
    public n_2<Weather> getLocalWeather(String lat, String lng, String language) {

        // Rounds to four decimals, half up: "37.566535" becomes 37.5665 and "126.97797" becomes
        // 126.9780. A null or non-numeric string throws here, before any request is made.
        BigDecimal bdLat = new BigDecimal(lat)
                                   .setScale(4, RoundingMode.HALF_UP);
        BigDecimal bdLng = new BigDecimal(lng)
                                   .setScale(4, RoundingMode.HALF_UP);
        // Query is "lat,lng", for example "37.5665,126.9780".
        String latlng = bdLat + "," + bdLng;

        // The geoposition lookup runs first because both forecast calls need the location key from
        // its details.
        return AccuRetrofitServiceProvider
                       .getService()
                       .geolocation(latlng, language)
                       .j(src -> n_2.C(
                                AccuRetrofitServiceProvider
                                        .getService()
                                        .getForecast(src.getDetails().getKey(), language),
                                AccuRetrofitServiceProvider
                                        .getService()
                                        .getHourlyForecast(src.getDetails().getKey(), language),
                                (afc, ahfcs) -> {
                                    // The forecast object itself is changed to hold the hourly
                                    // list, so one object carries both to the mapper and reviser.
                                    AccuLocalWeatherGSon hourlyAfc = afc;
                                    hourlyAfc.setHour(ahfcs);
                                    return hourlyAfc;
                                }))
                       .o(res -> reviser.revise(mMapper.local(res), res))
                       ;

    }

    @Override
    public n_2<Weather> getLocalWeather(String locKey, String language) {
        // Same pairing as the coordinate version, but the location key is already known, so no
        // geoposition lookup is made.
        return n_2.C(
                AccuRetrofitServiceProvider
                        .getService()
                        .getForecast(locKey, language),
                AccuRetrofitServiceProvider
                        .getService()
                        .getHourlyForecast(locKey, language),
                (afc, ahfcs) -> {
                    AccuLocalWeatherGSon hourlyAfc = afc;
                    hourlyAfc.setHour(ahfcs);
                    return hourlyAfc;
                })
                       .o(res -> reviser.revise(mMapper.local(res), res));
    }

    /**
     *   Get Weather - Batch Mode
     *
     *   Requests the forecast and hourly forecast for each location key,
     *   collects the results into one list and maps them to weather entries.
     */
    @Override
    public n_2<List<Weather>> getLocalWeather(List<String> locKey, String language) {
        return j_2.q(locKey)
                              .o(loc ->
                                               n_2.C(
                                AccuRetrofitServiceProvider
                                        .getService()
                                        .getForecast(loc, language),
                                AccuRetrofitServiceProvider
                                        .getService()
                                        .getHourlyForecast(loc, language),
                                (afc, ahfcs) -> {
                                    AccuLocalWeatherGSon hourlyAfc = afc;
                                    hourlyAfc.setHour(ahfcs);
                                    return hourlyAfc;
                                }))
                              .h(
                                    new ArrayList<>(),
                                    (List<AccuLocalWeatherGSon> l, AccuLocalWeatherGSon element) -> l.add(element)
                              )
                              .o(l -> reviser.revise(mMapper.locals(l), l))
                              ;
    }

    public AccuRemoteServiceImpl(AccuMapper accuMapper, AccuReviser reviser) {
        mMapper = accuMapper;
        this.reviser = reviser;
    }

    @Override
    public n_2<List<WXLocation>> getAutoComplete(String key, String language) {
        return AccuRetrofitServiceProvider
                       .getService()
                       .autocomplete(key, language)
                       .o(src -> {
                           // The endpoint returns a bare list. Wrapping it in AccuSearchGSon gives
                           // the mapper and reviser the same input type that getSearch uses.
                           AccuSearchGSon accuSearchGSon = new AccuSearchGSon();
                           accuSearchGSon.setCities(src);
                           return accuSearchGSon;
                       })
                       .o(search -> reviser.reviseSearch(mMapper.autocomplete(search), search));
    }

    @Override
    public n_2<List<WXLocation>> getRecommendedCities() {
        // Throws at call time rather than through the returned stream, so callers must not use
        // this provider for recommendations.
        throw new UnsupportedOperationException("ACC does not support recommend cities");
    }

    @Override
    public n_2<List<WXLocation>> getSearch(String key, String language) {
        return AccuRetrofitServiceProvider
                .getService()
                .search(key, language)
                .o(src -> {
                    AccuSearchGSon accuSearchGSon = new AccuSearchGSon();
                    accuSearchGSon.setCities(src);
                    return accuSearchGSon;
                })
                .o(search -> reviser.reviseSearch(mMapper.search(search), search));
    }

    @Override
    public n_2<List<WXLocation>> getThemeList(String provider, String country, String type) {
        // Throws at call time, so theme lists must come from another provider.
        throw new UnsupportedOperationException("ACC does not support theme");
    }
}
