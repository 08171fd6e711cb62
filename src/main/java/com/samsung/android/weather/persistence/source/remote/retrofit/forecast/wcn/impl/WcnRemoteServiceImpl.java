/*
 * Serves local weather and city search for the WCN source by calling WcnRetrofitService through
 * WcnRetrofitServiceProvider. Each weather lookup fires a forecast request and a yesterday request
 * together and zips them, so each forecast entry carries its yesterday data. It then maps the
 * result with WcnMapper and hands both the mapped and the raw result to WcnReviser. Search methods
 * map the raw search or recommend response with the mapper alone.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wcn.impl;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wcn.WcnRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLocalWeatherService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXSearchService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wcn.WcnMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wcn.WcnReviser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public final class WcnRemoteServiceImpl implements WXLocalWeatherService,
        WXSearchService {

    private final WcnMapper mMapper;
    private final WcnReviser reviser;

    @Override
    public Single<Weather> getLocalWeather(String latitude, String longitude, String lang) {
        // Rounds to four decimals so both requests use the same coordinate text, e.g. "37.5665351"
        // becomes "37.5665". A non-numeric string throws NumberFormatException here, before any
        // Single exists.
        String lat = String.valueOf(new BigDecimal(latitude).setScale(4, RoundingMode.HALF_UP));
        String lon = String.valueOf(new BigDecimal(longitude).setScale(4, RoundingMode.HALF_UP));
        // zip emits only after both requests succeed. An error from either request, or an empty
        // forecast list that makes get(0) throw, fails the returned Single.
        return Single.zip(
                WcnRetrofitServiceProvider.getService().getForecast(lat, lon),
                WcnRetrofitServiceProvider.getService().getYesterday("", lat, lon),
                (s, b) -> {
                    s.get(0).setYesterday(b.get(0));
                    return s.get(0);
                })
                .map(result -> reviser.revise(mMapper.local(result), result));
    }

    @Override
    public Single<Weather> getLocalWeather(String locationId, String lang) {
        return Single.zip(
                WcnRetrofitServiceProvider.getService().getForecast(locationId),
                WcnRetrofitServiceProvider.getService().getYesterday(locationId, "", ""),
                (s, b) -> {
                    s.get(0).setYesterday(b.get(0));
                    return s.get(0);
                })
                .map(result -> reviser.revise(mMapper.local(result), result));
    }

    @Override
    public Single<List<Weather>> getLocalWeather(List<String> locationIds, String lang) {
        // An empty list returns at once with no request; this also keeps reduce below from
        // completing without a value.
        if (locationIds.isEmpty()) {
            return Single.just(new ArrayList<>());
        }
        // All location keys go into one comma-separated request
        return Observable.fromIterable(locationIds)
                .reduce((x, y) -> x + "," + y)
                .toSingle().flatMap(id -> Single.zip(
                        WcnRetrofitServiceProvider.getService().getForecast(id),
                        WcnRetrofitServiceProvider.getService().getYesterday(id, "", ""),
                        (s, b) -> {
                            // Yesterday entries match the forecasts by index
                            for (int i = 0; i < s.size(); i++) {
                                // A yesterday list shorter than the forecast list makes get(i)
                                // throw, which fails the Single.
                                s.get(i).setYesterday(b.get(i));
                            }
                            return s;
                        }))
                .map(result -> reviser.revise(mMapper.locals(result), result));
    }

    public WcnRemoteServiceImpl(WcnMapper mapper, WcnReviser reviser) {
        mMapper = mapper;
        this.reviser = reviser;
    }

    @Override
    public Single<List<WXLocation>> getAutoComplete(String q, String lang) {
        // Autocomplete and full search hit the same search endpoint and differ only in which
        // mapper method reads the response.
        return WcnRetrofitServiceProvider.getService().search(q).map(mMapper::autocomplete);
    }

    @Override
    public Single<List<WXLocation>> getRecommendedCities() {
        return WcnRetrofitServiceProvider.getService().getRecommend().map(mMapper::recommend);
    }

    @Override
    public Single<List<WXLocation>> getSearch(String q, String lang) {
        return WcnRetrofitServiceProvider.getService().search(q).map(mMapper::search);
    }

    @Override
    public Single<List<WXLocation>> getThemeList(String category, String region, String place) {
        // Throws on the calling thread instead of returning a failed Single.
        throw new UnsupportedOperationException("WeatherNews china does not support theme");
    }

}
