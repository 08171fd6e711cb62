/*
 * Answers weather, search, radar, video, life-content and theme requests by calling the Retrofit
 * service and turning its Gson responses into domain objects through the mapper. Forecast calls
 * fetch the forecast and yesterday's data in parallel and pair them in one Gson object. Insight
 * content is then attached, and both the mapped Weather and the raw Gson go to the reviser.
 * Coordinate lookups first resolve a location code, and multi-location lookups send every code in
 * one comma-joined request. Theme lookups pick an endpoint by how many identifiers are non-empty.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wni.impl;

import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNICommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeCategoriesGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeCityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeGSon;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wni.WniRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLifeContentService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLocalWeatherService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXRadarService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXSearchService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXVideoService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.WniMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.WniReviser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * WNI API RemoteService
 * Service Implementation
 */
public final class WniRemoteServiceImpl implements
        WXLocalWeatherService,
        WXSearchService,
        WXRadarService,
        WXVideoService,
        WXLifeContentService {

    private final WniMapper mMapper;
    /**
     * The reviser is applied to every forecast result after mapping, with the raw Gson passed
     * alongside the mapped value.
     */
    private WniReviser reviser;

    public WniRemoteServiceImpl(final WniMapper mapper, final WniReviser reviser) {
        mMapper = mapper;
        this.reviser = reviser;
    }

    /**
     * Fetches insight content for the entry's code and stores it on the same object, so the caller
     * gets back the instance it passed in.
     */
    private Single<WNICommonLocalGSon> getInsightContent(
            final WNICommonLocalGSon local) {
        String locationCode = local.getCode();
        return WniRetrofitServiceProvider.getService().getInsightContent(locationCode)
                .map(content -> {
                    local.setInsightContent(content);
                    return local;
                }).onErrorReturn(throwable -> {
                    SLog.d("", "Fail to get Insight gson : " + throwable.getMessage());
                    return local;
                });
    }

    @Override
    public Single<Weather> getLocalWeather(final String latitude,
                                                final String longitude,
                                                final String language) {

        // A value that is not a decimal number throws NumberFormatException here, at call time,
        // before any Single is returned.
        BigDecimal tempLatitude = new BigDecimal(latitude);
        BigDecimal tempLongitude = new BigDecimal(longitude);

        // Rounds half up to four places, so "37.56789" becomes 37.5679 and "127" becomes 127.0000;
        // the query therefore always carries four decimals.
        tempLatitude = tempLatitude.setScale(4, RoundingMode.HALF_UP);
        tempLongitude = tempLongitude.setScale(4, RoundingMode.HALF_UP);

        String lat = String.valueOf(tempLatitude);
        String lon = String.valueOf(tempLongitude);

        // The coordinate request only supplies the location code from its first entry; an empty
        // list makes get(0) throw, which fails the Single. The forecast is then fetched again by
        // that code, zipped with yesterday's data, and the zip fails if either request fails.
        return WniRetrofitServiceProvider.getService().getForecast(lat, lon)
                .map(localList -> localList.get(0))
                .flatMap(local -> Single.zip(
                        WniRetrofitServiceProvider.getService().getForecast(local.getCode()),
                        WniRetrofitServiceProvider.getService().getYesterday(local.getCode()),
                                (weatherList, yesterdays) -> {
                                    // Only the first entry of each list is paired, and any further
                                    // entries are dropped.
                                    weatherList.get(0).setYesterday(yesterdays.get(0));
                                    return weatherList.get(0);
                                }))
                .flatMap(this::getInsightContent)
                .map(local -> reviser.revise(mMapper.local(local), local));
    }

    /**
     * Runs the same chain as the coordinate overload but skips the code lookup, so location must
     * already be a value the loc parameter accepts.
     */
    @Override
    public Single<Weather> getLocalWeather(final String location, final String language) {
        return Single.zip(
                WniRetrofitServiceProvider.getService().getForecast(location),
                WniRetrofitServiceProvider.getService().getYesterday(location),
                (weatherList, yesterdays) -> {
                    weatherList.get(0).setYesterday(yesterdays.get(0));
                    return weatherList.get(0);
                })
                .flatMap(this::getInsightContent)
                .map(local -> reviser.revise(mMapper.local(local), local));
    }

    /**
     * Insight calls run at the same time through flatMapSingle, which emits each entry as its call
     * finishes, so the collected list follows completion order rather than request order.
     */
    @Override
    public Single<List<Weather>> getLocalWeather(List<String> locations, String language) {
        // Joins the codes with commas for a single request, so ["A","B","C"] becomes "A,B,C". An
        // empty list leaves reduce empty, and toSingle then fails with NoSuchElementException.
        return Observable.fromIterable(locations)
                .reduce((left, right) -> left + "," + right)
                .toSingle().flatMap(locationParameter ->
                        Single.zip(
                                WniRetrofitServiceProvider.getService().getForecast(locationParameter),
                                WniRetrofitServiceProvider.getService().getYesterday(locationParameter),
                                (weathers, yesterdays) -> {
                                    // Yesterday entries are matched to forecasts by index, so both
                                    // lists must share one order; a shorter yesterday list makes
                                    // get(i) throw.
                                    for(int i = 0 ; i < weathers.size() ; ++i) {
                                        weathers.get(i).setYesterday(yesterdays.get(i));
                                    }
                                    return weathers;
                                }
                        ))
                .flatMapObservable(Observable::fromIterable)
                .flatMapSingle(this::getInsightContent)
                .collectInto(new ArrayList<WNICommonLocalGSon>(), (weathers, weather) -> weathers.add(weather))
                .map(weathers -> reviser.revise(mMapper.locals(weathers), weathers));
    }

    /**
     * Wraps a theme response in one holder. A categories object becomes the category; any other
     * object is cast to a city list and stored as the region when step is 1, or as the list for
     * any other step.
     */
    private WNIThemeGSon transformTheme(final Object obj, int step) {
        WNIThemeGSon theme = new WNIThemeGSon();
        if (obj instanceof WNIThemeCategoriesGSon) {
            theme.setCategory((WNIThemeCategoriesGSon) obj);
        } else {
            if (step == 1) {
                theme.setRegion((List<WNIThemeCityGSon>) obj);
            } else {
                theme.setList((List<WNIThemeCityGSon>) obj);
            }
        }
        return theme;
    }

    @Override
    public Single<List<WXLocation>> getAutoComplete(String query, String language) {
        // Autocomplete and full search call the same endpoint and differ only in the mapper method
        // applied.
        return WniRetrofitServiceProvider.getService().search(query)
                .map(mMapper::autocomplete);
    }

    @Override
    public Single<WXWebContent> getLifeContent(final String location) {
        return WniRetrofitServiceProvider.getService().getLifeContent(location)
                .map(mMapper::getLifeContent);
    }

    @Override
    public Single<WXWebContent> getLifeContentBanner() {
        return WniRetrofitServiceProvider.getService().getLifeContentBanner()
                .map(mMapper::getLifeContentBanner);
    }

    @Override
    public Single<String[]> getRadar(String locationKey, String language) {
        // The key goes to the mapper as well as to the request, so the mapping can combine it with
        // the radar response.
        return WniRetrofitServiceProvider.getService().getRadar(locationKey)
                .map(radar -> mMapper.getRadar(radar, locationKey));
    }

    @Override
    public Single<List<WXLocation>> getRecommendedCities() {
        return WniRetrofitServiceProvider.getService().getRecommend()
                .map(mMapper::recommend);
    }

    @Override
    public Single<List<WXLocation>> getSearch(String query, String language) {
        return WniRetrofitServiceProvider.getService().search(query)
                .map(mMapper::search);
    }

    @Override
    public Single<List<WXLocation>> getThemeList(String categoryId, String depth2Id,
                                                      String depth3Id) {

        // step counts how many identifiers are non-empty, not which ones. With only categoryId
        // set, step is 1 and the category's region list is requested. With all three set, step is
        // 3 and the else branch still runs, sending categoryId and depth2Id but not depth3Id.
        int step = 0;
        if (!TextUtils.isEmpty(categoryId)) {step++;}
        if (!TextUtils.isEmpty(depth2Id)) {step++;}
        if (!TextUtils.isEmpty(depth3Id)) {step++;}

        Single<List<WXLocation>> asyncThemeGson;
        // With no identifiers, only the category tree is requested, and transformTheme stores it
        // as the category.
        if (0 == step) {
            asyncThemeGson =
                    WniRetrofitServiceProvider.getService().getThemeCategories()
                            .map(o -> transformTheme(o, 0))
                            .map(mMapper::theme);
        } else if (1 == step) {
            asyncThemeGson =
                    WniRetrofitServiceProvider.getService().getThemePlaceList(categoryId)
                            .map(o -> transformTheme(o, 1))
                            .map(mMapper::theme);
        } else {
            asyncThemeGson =
                    WniRetrofitServiceProvider.getService().getThemePlaceList(
                            categoryId, depth2Id)
                            .map(o -> transformTheme(o, 2))
                            .map(mMapper::theme);
        }

        return asyncThemeGson;
    }

    @Override
    public Single<WXWebContent> getVideoList(String locationKey) {
        // The whole broadcast list for the key is mapped into a single web content value.
        return WniRetrofitServiceProvider.getService().getVideoList(locationKey)
                .map(mMapper::getVideoList);
    }
}
