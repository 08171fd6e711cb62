/*
 * Implements local weather and location search against ACCU by chaining the Retrofit calls from
 * AccuRetrofitServiceProvider. Every weather path pairs the forecast response for a location key
 * with its 24-hour hourly list and attaches the list to the forecast object. It then maps that
 * object with AccuMapper and passes both the mapped result and the raw response to AccuReviser.
 * Search paths wrap the returned city list in an AccuSearchGSon before the same map-then-revise
 * step. Recommended cities and theme lists are not supported and throw when called.
 */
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

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public final class AccuRemoteServiceImpl implements WXLocalWeatherService, WXSearchService {

    private AccuMapper mMapper;
    private AccuReviser reviser;

    @Override
    public Single<Weather> getLocalWeather(String lat, String lng, String language) {

        // The rounding runs when the method is called, so a null or non-numeric coordinate throws
        // here rather than through the returned Single. Both values are rounded to four decimals
        // with HALF_UP; for example, lat 37.56655 and lng 127.0 become the query
        // "37.5666,127.0000".
        BigDecimal bdLat = new BigDecimal(lat)
                                   .setScale(4, RoundingMode.HALF_UP);
        BigDecimal bdLng = new BigDecimal(lng)
                                   .setScale(4, RoundingMode.HALF_UP);
        String latlng = bdLat + "," + bdLng;

        // Geolocation resolves the coordinates to a location key first. The forecast and hourly
        // requests both need that key, so they start only after it arrives. zip then waits for
        // both and fails if either one fails.
        return AccuRetrofitServiceProvider
                       .getService()
                       .geolocation(latlng, language)
                       .flatMap(src -> Single.zip(
                                AccuRetrofitServiceProvider
                                        .getService()
                                        .getForecast(src.getDetails().getKey(), language),
                                AccuRetrofitServiceProvider
                                        .getService()
                                        .getHourlyForecast(src.getDetails().getKey(), language),
                                (afc, ahfcs) -> {
                                    // The hourly list is set on the forecast response object
                                    // itself, which is then passed on as the combined result. The
                                    // other two weather paths below do the same.
                                    AccuLocalWeatherGSon hourlyAfc = afc;
                                    hourlyAfc.setHour(ahfcs);
                                    return hourlyAfc;
                                }))
                       .map(res -> reviser.revise(mMapper.local(res), res))
                       ;

    }

    /**
     * Starts directly from a known location key, skipping the geolocation lookup.
     */
    @Override
    public Single<Weather> getLocalWeather(String locKey, String language) {
        return Single.zip(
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
                       .map(res -> reviser.revise(mMapper.local(res), res));
    }

    /**
     *   Get Weather - Batch Mode
     *
     *   Requests the forecast and hourly forecast for each location key,
     *   collects the results into one list and maps them to weather entries.
     */
    @Override
    public Single<List<Weather>> getLocalWeather(List<String> locKey, String language) {
        // concatMapSingle handles one key at a time and in input order, so the collected list
        // matches the order of locKey. An error for any key fails the whole result. An empty
        // locKey makes no request and gives an empty list to locals and the reviser.
        return Observable.fromIterable(locKey)
                              .concatMapSingle(loc ->
                                               Single.zip(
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
                              .collectInto(
                                    new ArrayList<>(),
                                    (List<AccuLocalWeatherGSon> l, AccuLocalWeatherGSon element) -> l.add(element)
                              )
                              .map(l -> reviser.revise(mMapper.locals(l), l))
                              ;
    }

    public AccuRemoteServiceImpl(AccuMapper accuMapper, AccuReviser reviser) {
        mMapper = accuMapper;
        this.reviser = reviser;
    }

    @Override
    public Single<List<WXLocation>> getAutoComplete(String key, String language) {
        return AccuRetrofitServiceProvider
                       .getService()
                       .autocomplete(key, language)
                       .map(src -> {
                           // The autocomplete endpoint returns a bare list. Wrapping it in
                           // AccuSearchGSon gives the mapper and reviser the same input type that
                           // getSearch uses.
                           AccuSearchGSon accuSearchGSon = new AccuSearchGSon();
                           accuSearchGSon.setCities(src);
                           return accuSearchGSon;
                       })
                       .map(search -> reviser.reviseSearch(mMapper.autocomplete(search), search));
    }

    @Override
    public Single<List<WXLocation>> getRecommendedCities() {
        // Throws as soon as it is called instead of returning a failing Single. Callers must avoid
        // calling it for this provider, since there is no error signal to handle.
        throw new UnsupportedOperationException("ACC does not support recommend cities");
    }

    @Override
    public Single<List<WXLocation>> getSearch(String key, String language) {
        return AccuRetrofitServiceProvider
                .getService()
                .search(key, language)
                .map(src -> {
                    AccuSearchGSon accuSearchGSon = new AccuSearchGSon();
                    accuSearchGSon.setCities(src);
                    return accuSearchGSon;
                })
                .map(search -> reviser.reviseSearch(mMapper.search(search), search));
    }

    @Override
    public Single<List<WXLocation>> getThemeList(String provider, String country, String type) {
        // Also throws at call time rather than through the returned Single.
        throw new UnsupportedOperationException("ACC does not support theme");
    }
}
