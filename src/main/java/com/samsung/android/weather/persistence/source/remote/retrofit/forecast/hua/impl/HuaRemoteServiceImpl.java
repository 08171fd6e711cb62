/*
 * Fetches weather and searches cities through HuaRetrofitService, then turns the responses into
 * domain objects with HuaMapper and HuaReviser. A single-key weather request sends six calls:
 * location, current conditions, daily forecast, hourly forecast, indices and air quality. These
 * are zipped into one HuaLocalWeatherGSon, which is then mapped and revised. A coordinate request
 * first converts and rounds the position, resolves it to a location key, and then runs the same
 * six calls; a list request runs them for each key in order. Air quality is the only optional
 * part: its failure becomes a marker stored as null, while any other failed call fails the whole
 * result.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.hua.impl;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.Hua10DaysGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaAirQualityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaCurrentConditionsGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaHourlyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaLifeIndexGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaSearchGSon;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.hua.HuaRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLocalWeatherService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXSearchService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.hua.HuaMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.hua.HuaReviser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public final class HuaRemoteServiceImpl implements WXLocalWeatherService, WXSearchService {

    /**
     * Index given to the air-quality object built for the error case. The zip steps turn any
     * result carrying it into a null air quality, and a server response whose index is -1 is
     * treated the same way.
     */
    public final static int INVALID_VALUE = -1;

    /**
     * Builds domain objects from the raw Gson results and is used for search, autocomplete and
     * every weather path.
     */
    private HuaMapper mMapper;
    /**
     * Applied after mapping; it receives both the mapped result and the raw Gson it was built
     * from.
     */
    private HuaReviser reviser;

    public HuaRemoteServiceImpl(HuaMapper mapper, HuaReviser reviser) {
        this.mMapper = mapper;
        this.reviser = reviser;
    }

    /**
     * The error-case object is built before the request and emitted by onErrorReturnItem on any
     * error. So this Single never fails, and an air-quality failure cannot fail the zip it joins.
     */
    private Single<HuaAirQualityGSon> getAirQuality(String locKey, String language) {
        HuaAirQualityGSon huaAirQualityGSon = new HuaAirQualityGSon();
        huaAirQualityGSon.setIndex(INVALID_VALUE);
        return HuaRetrofitServiceProvider
                .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_AIRQUALITY)
                .getAirQuality(locKey, language)
                .onErrorReturnItem(huaAirQualityGSon);
    }

    @Override
    public Single<List<WXLocation>> getAutoComplete(String q, String language) {
        // Wraps the raw city list in HuaSearchGSon so the mapper takes a single object. getSearch
        // sends the same request and differs only in calling mMapper.search.
        return HuaRetrofitServiceProvider
                .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_LOCATIONS)
                .searchCities(q, language)
                .map(list -> {
                    HuaSearchGSon searchGSon = new HuaSearchGSon();
                    searchGSon.setCities(list);
                    return searchGSon;
                })
                .map(mMapper::autocomplete);
    }

    /*
     * HUA has no recommend city
     * */
    @Override
    public Single<List<WXLocation>> getRecommendedCities() {
        // Throws at call time instead of returning a failing Single, so callers must not invoke it
        // for this service.
        throw new UnsupportedOperationException("HUA does not support recommend cities");
    }

    @Override
    public Single<List<WXLocation>> getSearch(String q, String language) {
        return HuaRetrofitServiceProvider
                .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_LOCATIONS)
                .searchCities(q, language)
                .map(list -> {
                    HuaSearchGSon searchGSon = new HuaSearchGSon();
                    searchGSon.setCities(list);
                    return searchGSon;
                })
                .map(mMapper::search);
    }

    @Override
    public Single<List<WXLocation>> getThemeList(String category, String region, String place) {
        // Like getRecommendedCities, it throws synchronously instead of emitting an error.
        throw new UnsupportedOperationException("HUA does not support theme");
    }

    @Override
    public Single<Weather> getLocalWeather(String locKey, String language) {
        // Each call gets its own service instance, and so its own signed timestamp and
        // content-type name. Nothing is sent until the zipped Single is subscribed.
        Single<HuaCommonLocalGSon> localAsyncResult = HuaRetrofitServiceProvider
                .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_LOCATIONS)
                .getLocation(locKey, language);
        Single<List<HuaCurrentConditionsGSon>> currentConditionsAsyncResult = HuaRetrofitServiceProvider
                .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_CURRENTCONDITIONS)
                .getWeatherCurrentCondition(locKey, language);
        Single<Hua10DaysGSon> daysGSonAsyncResult = HuaRetrofitServiceProvider
                .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_FORECASTS)
                .getDailyForecast(locKey, language);
        Single<List<HuaHourlyForecastGSon>> hourlyForecastGSonAsyncResult = HuaRetrofitServiceProvider
                .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_FORECASTS)
                .getHourlyForecast(locKey, language);
        Single<List<HuaLifeIndexGSon>> lifeIndexGSonAsyncResult = HuaRetrofitServiceProvider
                .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_INDICES)
                .getIndices(locKey, language);
        Single<HuaAirQualityGSon> airQualityGSonAsyncResult = getAirQuality(locKey, language);

        // Single.zip waits for all six sources and emits once. An error from any of the first five
        // fails the whole result, while air quality cannot fail because of its error-case object.
        return Single.zip(localAsyncResult,
                currentConditionsAsyncResult,
                daysGSonAsyncResult,
                hourlyForecastGSonAsyncResult,
                lifeIndexGSonAsyncResult,
                airQualityGSonAsyncResult,
                (l10n, cur, days, hrs, lef, air) -> {
                    HuaLocalWeatherGSon localWeatherGSon = new HuaLocalWeatherGSon();
                    localWeatherGSon.setLocation(l10n);
                    localWeatherGSon.setCurrentConditions(cur);
                    localWeatherGSon.setDays(days);
                    localWeatherGSon.setHours(hrs);
                    localWeatherGSon.setLefeIndices(lef);
                    // Comparing the index with INVALID_VALUE turns the error-case object into
                    // null, so the mapper sees no air quality.
                    localWeatherGSon.setAirQuality(INVALID_VALUE == air.getIndex() ? null : air);
                    return localWeatherGSon;
                })
                .map(local -> reviser.revise(mMapper.local(local), local));
    }

    @Override
    public Single<Weather> getLocalWeather(String lat, String lon, String language) {
        // convert the coordinate on the client before the geoposition lookup
        double[] latlon = HuaRetrofitServiceProvider.getHuaLocationCoordinate(lat, lon);
        // Rounds each GCJ value to three decimals with HALF_UP and joins them as "lat,lon";
        // 39.91549 and 116.40361 give "39.915,116.404". new BigDecimal(double) keeps the exact
        // binary value, so a value that looks like an exact half may round down.
        String latlon3f = new BigDecimal(latlon[0]).setScale(3, RoundingMode.HALF_UP)+","+new BigDecimal(latlon[1]).setScale(3, RoundingMode.HALF_UP);

        // The geoposition result supplies the location key. The six calls are built inside flatMap
        // only after that lookup succeeds, and a lookup failure fails the whole Single.
        return HuaRetrofitServiceProvider
                .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_LOCATIONS)
                .getGeoPosition(latlon3f, language)
                .flatMap(geo -> {
                    Single<HuaCommonLocalGSon> localAsyncResult = HuaRetrofitServiceProvider
                            .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_LOCATIONS)
                            .getLocation(geo.getKey(), language);
                    Single<List<HuaCurrentConditionsGSon>> currentConditionsAsyncResult = HuaRetrofitServiceProvider
                            .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_CURRENTCONDITIONS)
                            .getWeatherCurrentCondition(geo.getKey(), language);
                    Single<Hua10DaysGSon> daysGSonAsyncResult = HuaRetrofitServiceProvider
                            .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_FORECASTS)
                            .getDailyForecast(geo.getKey(), language);

                    Single<List<HuaHourlyForecastGSon>> hourlyForecastGSonAsyncResult = HuaRetrofitServiceProvider
                            .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_FORECASTS)
                            .getHourlyForecast(geo.getKey(), language);

                    Single<List<HuaLifeIndexGSon>> lifeIndexGSonAsyncResult = HuaRetrofitServiceProvider
                            .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_INDICES)
                            .getIndices(geo.getKey(), language);

                    Single<HuaAirQualityGSon> airQualityGSonAsyncResult = getAirQuality(geo.getKey(), language);

                    return Single.zip(localAsyncResult,
                            currentConditionsAsyncResult,
                            daysGSonAsyncResult,
                            hourlyForecastGSonAsyncResult,
                            lifeIndexGSonAsyncResult,
                            airQualityGSonAsyncResult,
                            (l10n, cur, days, hrs, lef, air) -> {
                                HuaLocalWeatherGSon localWeatherGSon = new HuaLocalWeatherGSon();
                                localWeatherGSon.setLocation(l10n);
                                localWeatherGSon.setCurrentConditions(cur);
                                localWeatherGSon.setDays(days);
                                localWeatherGSon.setHours(hrs);
                                localWeatherGSon.setLefeIndices(lef);
                                localWeatherGSon.setAirQuality(INVALID_VALUE == air.getIndex() ? null : air);
                                return localWeatherGSon;
                            });
                })
                .map(local -> reviser.revise(mMapper.local(local), local));
    }

    // Each location key is queried separately and the results are collected into one list.
    @Override
    public Single<List<Weather>> getLocalWeather(List<String> list, String language) {
        // concatMapSingle subscribes to one key's zip at a time and waits for it, so results keep
        // the order of the input keys. An error from any key ends the stream and fails the whole
        // list. An empty input list yields an empty ArrayList that still goes to the mapper.
        return Observable.fromIterable(list)
                .concatMapSingle(querykey -> {
                    // These are the same six requests as the single-key overload, with querykey as
                    // the location key.
                    Single<HuaCommonLocalGSon> localAsyncResult = HuaRetrofitServiceProvider
                            .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_LOCATIONS)
                            .getLocation(querykey, language);
                    Single<List<HuaCurrentConditionsGSon>> currentConditionsAsyncResult = HuaRetrofitServiceProvider
                            .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_CURRENTCONDITIONS)
                            .getWeatherCurrentCondition(querykey, language);
                    Single<Hua10DaysGSon> daysGSonAsyncResult = HuaRetrofitServiceProvider
                            .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_FORECASTS)
                            .getDailyForecast(querykey, language);

                    Single<List<HuaHourlyForecastGSon>> hourlyForecastGSonAsyncResult = HuaRetrofitServiceProvider
                            .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_FORECASTS)
                            .getHourlyForecast(querykey, language);

                    Single<List<HuaLifeIndexGSon>> lifeIndexGSonAsyncResult = HuaRetrofitServiceProvider
                            .getHuaWeatherRetrofitService(HuaRetrofitServiceProvider.CONTENT_TYPE_INDICES)
                            .getIndices(querykey, language);

                    Single<HuaAirQualityGSon> airQualityGSonAsyncResult = getAirQuality(querykey, language);

                    return Single.zip(localAsyncResult,
                            currentConditionsAsyncResult,
                            daysGSonAsyncResult,
                            hourlyForecastGSonAsyncResult,
                            lifeIndexGSonAsyncResult,
                            airQualityGSonAsyncResult,
                            (l10n, cur, days, hrs, lef, air) -> {
                                HuaLocalWeatherGSon localWeatherGSon = new HuaLocalWeatherGSon();
                                localWeatherGSon.setLocation(l10n);
                                localWeatherGSon.setCurrentConditions(cur);
                                localWeatherGSon.setDays(days);
                                localWeatherGSon.setHours(hrs);
                                localWeatherGSon.setLefeIndices(lef);
                                localWeatherGSon.setAirQuality(INVALID_VALUE == air.getIndex() ? null : air);
                                return localWeatherGSon;
                            });
                })
                .collectInto(new ArrayList<HuaLocalWeatherGSon>(), (list1, local) -> list1.add(local))
                .map(locals -> reviser.revise(mMapper.locals(locals), locals));
    }
}
