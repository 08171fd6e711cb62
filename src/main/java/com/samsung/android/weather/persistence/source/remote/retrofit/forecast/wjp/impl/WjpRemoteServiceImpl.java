/*
 * Implements the local-weather, search, radar, video and life-content services against the
 * Japanese forecast API; it calls the Retrofit service and turns Gson responses into domain
 * objects with the injected mapper. Weather lookups follow a fixed chain: fetch the forecast,
 * attach yesterday's data to the same Gson object, attach insight content, then map the result and
 * pass it, with its source Gson, through the reviser. Search and autocomplete wrap the returned
 * city list in a search Gson before mapping, and theme lists are not supported.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp.impl;

import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPSearchGSon;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp.WjpRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLifeContentService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLocalWeatherService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXRadarService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXSearchService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXVideoService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.WjpMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.WjpReviser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public final class WjpRemoteServiceImpl
        implements WXLocalWeatherService,
        WXSearchService,
        WXRadarService,
        WXVideoService,
        WXLifeContentService {
    private final WjpMapper mMapper;
    private WjpReviser reviser;

    public WjpRemoteServiceImpl(WjpMapper mapper, WjpReviser revisor) {
        mMapper = mapper;
        this.reviser = revisor;
    }

    /**
     * Only Japanese or an empty or null language maps to JA, and the match ignores case, so ja and
     * JA both give JA. Anything else, such as en or ko, is sent as EN.
     */
    private String getLanguage(final String language) {
        return TextUtils.isEmpty(language) || language.equalsIgnoreCase("ja") ? "JA" : "EN";
    }

    @Override
    public Single<Weather> getLocalWeather(String latitude, String longitude, String language) {

        // Coordinates are rounded to four decimals, half-up, before the request; for example,
        // 35.681236 becomes 35.6812 and 139.76715 becomes 139.7672. A non-numeric string makes the
        // BigDecimal constructor throw NumberFormatException at call time, before any Single
        // exists.
        BigDecimal mLatitude = new BigDecimal(latitude);
        mLatitude = mLatitude.setScale(4, RoundingMode.HALF_UP);
        latitude = String.valueOf(mLatitude);

        BigDecimal mLongitude = new BigDecimal(longitude);
        mLongitude = mLongitude.setScale(4, RoundingMode.HALF_UP);
        longitude = String.valueOf(mLongitude);

        return WjpRetrofitServiceProvider.getService()
                .getForecast(latitude, longitude, getLanguage(language))
                .filter(gsonList -> gsonList.size() > 0)
                .map(gsonList -> gsonList.get(0))
                .toSingle().flatMap(gson -> //make yesterday weather request
                        Single.just(gson)
                                .zipWith(
                                        WjpRetrofitServiceProvider.getService()
                                                .getYesterday(gson.getCode(), "", ""),
                                        (originGson, yesterday) -> {
                                            // Changes the forecast Gson in place. An empty
                                            // yesterday list makes get(0) throw, which fails the
                                            // whole lookup.
                                            originGson.setYesterday(yesterday.get(0));
                                            return originGson;
                                        }
                                )
                )
                .flatMap(this::getInsightContent)
                .map(gson -> reviser.revise(mMapper.local(gson), gson));
    }

    @Override
    public Single<Weather> getLocalWeather(String cityId, String language) {
        // With a known code, both requests can start together. zip waits for both and fails if
        // either one fails, unlike insight content, which is optional.
        return Single.zip(
                WjpRetrofitServiceProvider.getService().getForecast(cityId, getLanguage(language)),
                WjpRetrofitServiceProvider.getService().getYesterday(cityId, "", ""),
                (weatherList, yesterdayList) -> {
                    weatherList.get(0).setYesterday(yesterdayList.get(0));
                    return weatherList.get(0);
                })
                .flatMap(this::getInsightContent)
                .map(gson -> reviser.revise(mMapper.local(gson), gson));
    }

    @Override
    public Single<List<Weather>> getLocalWeather(List<String> cityIdList, String language) {
        // Joins the ids into one comma-separated loc value, so [A, B, C] becomes A,B,C and
        // forecast and yesterday each need just one request for all cities. An empty list leaves
        // reduce empty, and toSingle then fails with NoSuchElementException.
        return Observable.fromIterable(cityIdList)
                .reduce((a, b) -> a + "," + b)
                .toSingle().flatMap((a -> Single.zip(
                        WjpRetrofitServiceProvider.getService().getForecast(a, getLanguage(language)),
                        WjpRetrofitServiceProvider.getService().getYesterday(a, "", ""),
                        (weatherList, yesterdayList) -> {
                            // Pairs entries by index, so the yesterday list must hold at least as
                            // many entries as the forecast list, in the same city order.
                            for (int i = 0; i < weatherList.size(); i++) {
                                weatherList.get(i).setYesterday(yesterdayList.get(i));
                            }
                            return weatherList;
                        })))
                .flatMapObservable(x -> Observable.fromIterable(x))
                .flatMapSingle(this::getInsightContent)
                .collectInto(new ArrayList<WJPCommonLocalGSon>(), (res, gson) -> res.add(gson))
                .map(resGson -> reviser.revise(mMapper.locals(resGson), resGson));
    }

    /**
     * Insight content is optional. On an error the method logs it and returns the forecast
     * unchanged, so a failed insight request does not fail the weather lookup. On success it
     * changes the same object and returns it.
     */
    private Single<WJPCommonLocalGSon> getInsightContent(final WJPCommonLocalGSon localGSon) {
        final String scCityCode = localGSon.getCode();
        return WjpRetrofitServiceProvider.getService()
                .getInsightContent(scCityCode)
                .map(gson -> {
                    localGSon.setInsightContent(gson);
                    return localGSon;
                })
                .onErrorReturn(e -> {
                    SLog.d("", "Fail to get Insight gson : " + e.getMessage());
                    return localGSon;
                });
    }

    @Override
    public Single<List<WXLocation>> getAutoComplete(String keyword, String language) {
        // Upper-cases the caller's language as given, without the JA/EN mapping used for
        // forecasts.
        return WjpRetrofitServiceProvider.getService().search(keyword, language.toUpperCase())
                .map(searchList -> {
                    WJPSearchGSon dummy = new WJPSearchGSon();
                    dummy.setCities(searchList);
                    return dummy;
                }).map(mMapper::autocomplete);
    }

    @Override
    public Single<WXWebContent> getLifeContent(String cityId) {
        return WjpRetrofitServiceProvider.getService().getLifeContent(cityId)
                .map(mMapper::getLifeContent);
    }

    @Override
    public Single<WXWebContent> getLifeContentBanner() {
        return WjpRetrofitServiceProvider.getService().getLifeContentBanner()
                .map(mMapper::getLifeContentBanner);
    }

    @Override
    public Single<String[]> getRadar(String placeId, String type) {
        return WjpRetrofitServiceProvider.getService().getRadar(placeId)
                .map(gson -> mMapper.getRadar(gson, placeId));
    }

    @Override
    public Single<List<WXLocation>> getRecommendedCities() {
        return WjpRetrofitServiceProvider.getService().getRecommend()
                .map(mMapper::recommend);
    }

    @Override
    public Single<List<WXLocation>> getSearch(String keyword, String language) {
        return WjpRetrofitServiceProvider.getService().search(keyword, language.toUpperCase())
                .map(searchList -> {
                    WJPSearchGSon dummy = new WJPSearchGSon();
                    dummy.setCities(searchList);
                    return dummy;
                })
                .map(mMapper::search);
    }

    @Override
    public Single<List<WXLocation>> getThemeList(String category, String cityId, String type) {
        // Thrown as soon as the method is called, not emitted as a Single error.
        throw new UnsupportedOperationException("WeatherNews japan does not support theme");
    }

    @Override
    public Single<WXWebContent> getVideoList(String cityId) {
        return WjpRetrofitServiceProvider.getService().getVideoList(cityId)
                .map(mMapper::getVideoList);
    }
}
