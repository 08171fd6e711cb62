/*
 * Fetches weather and location search results from the CMA forecast service through Retrofit and
 * RxJava, and turns them into domain objects. Each local-weather entry point gathers eight
 * sections in parallel with Single.zip and packs them into one CmaLocalWeatherGSon. It then maps
 * that object with mMapper and passes both results to reviser. The coordinate entry point first
 * resolves a location id with a geolocation call, the single-key entry point uses its key
 * directly, and the list entry point joins every key into one id. Search and autocomplete share
 * one search call, and the recommended-city and theme calls throw.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.cma.impl;

import com.google.gson.Gson;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaGeoPositionGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaPastWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaTempInfoGSon;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.cma.CmaRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.service.WXTrustManager;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLocalWeatherService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXSearchService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.cma.CmaMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.cma.CmaReviser;

import retrofit2.Response;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import okhttp3.ResponseBody;

public class CmaRemoteServiceImpl implements WXLocalWeatherService, WXSearchService {
    /**
     * Converts the assembled gson objects into Weather or WXLocation results after every network
     * call.
     */
    private CmaMapper mMapper;
    /**
     * Handed to every CmaRetrofitServiceProvider factory call, so all requests built here use it.
     */
    private WXTrustManager trustManager;
    /**
     * Applied after mMapper to every local-weather result, and receives the raw gson as well as
     * the mapped value.
     */
    private CmaReviser reviser;

    public CmaRemoteServiceImpl(CmaMapper mapper, CmaReviser reviser, WXTrustManager trustManager) {
        mMapper = mapper;
        this.trustManager = trustManager;
        this.reviser = reviser;
    }

    /**
     * Wraps the raw city list from the search call so mMapper.search can read it; the list is
     * stored as given.
     */
    private static CmaSearchGSon toSearchGSonFromSearch(List list) {
        CmaSearchGSon gson = new CmaSearchGSon();
        gson.setCities(list);
        return gson;
    }

    /**
     * Same wrapping as toSearchGSonFromSearch, used only by the autocomplete pipeline.
     */
    private static CmaSearchGSon toSearchGSonFromAutoComplete(List list) {
        CmaSearchGSon gson = new CmaSearchGSon();
        gson.setCities(list);
        return gson;
    }

    /**
     * Reads the whole body through ResponseBody.string(), which can be consumed only once; an
     * empty body becomes "[]" and parses to an empty list.
     */
    private List<CmaCommonLocalGSon> convertAirQualityBody(Response<ResponseBody> airQualityBody) throws IOException {
        /**
         * The raw body is a sequence of objects, not a JSON array:
         * wrap it in brackets and rewrite the separators between the objects
         */
        String parsedJsonString = "[" + airQualityBody.body().string() + "]";
        // Every run of one or more '}' followed by ',' becomes exactly "}},{", so "}," and "}}},"
        // both turn into "}},{"; commas not directly after '}' are left alone.
        parsedJsonString = parsedJsonString.replaceAll("\\}+,", "}},{");
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds CmaCommonLocalGSon items instead of generic maps.
        Type airQualityTestList = new TypeToken<List<CmaCommonLocalGSon>>() {}.getType();
        return new Gson().fromJson(parsedJsonString, airQualityTestList);
    }

    private List<CmaPastWeatherGSon> convertPastWeatherBody(Response<ResponseBody> pastWeatherBody) throws IOException {
        /**
         * The raw body is a sequence of objects, not a JSON array:
         * wrap it in brackets and rewrite the separators between the objects
         */
        String parsedJsonString = "[" + pastWeatherBody.body().string() + "]";
        // Unlike the other two parsers, this pattern needs '}' followed by one or more ']' and a
        // comma: "}]," and "}]]]," both become "}]},{", and a comma after a lone '}' is not
        // rewritten.
        parsedJsonString = parsedJsonString.replaceAll("\\}\\]+,", "}]},{");
        Type pastWeatherTestList = new TypeToken<List<CmaPastWeatherGSon>>() {}.getType();
        return new Gson().fromJson(parsedJsonString, pastWeatherTestList);
    }

    private List<CmaTempInfoGSon> convertTempBody(Response<ResponseBody> tempBody) throws IOException {
        /**
         * The raw body is a sequence of objects, not a JSON array:
         * wrap it in brackets and rewrite the separators between the objects
         */
        String parsedJsonString = "[" + tempBody.body().string() + "]";
        // Same separator rewrite as the air-quality parser, with the list typed as
        // CmaTempInfoGSon.
        parsedJsonString = parsedJsonString.replaceAll("\\}+,", "}},{");
        Type tempInfoTestList = new TypeToken<List<CmaTempInfoGSon>>() {}.getType();
        return new Gson().fromJson(parsedJsonString, tempInfoTestList);
    }

    /**
     * The returned id becomes the location key for all eight forecast requests in forecastsForGeo.
     */
    private static String geoId(CmaGeoPositionGSon gson) {
        return gson.getGeo().getId();
    }

    @Override
    public Single<Weather> getLocalWeather(String lat, String lon, String language) {
        /**
         * Round to 5 decimal places
         */
        BigDecimal bd = new BigDecimal(lat);
        // HALF_DOWN rounds an exact tie toward zero: "37.123455" gives 37.12345 while "37.123456"
        // gives 37.12346. A non-numeric string makes the BigDecimal constructor throw
        // NumberFormatException here, before any Single exists.
        bd = bd.setScale(5, RoundingMode.HALF_DOWN);
        BigDecimal bd2 = new BigDecimal(lon).setScale(5, RoundingMode.HALF_DOWN);

        // Going through float drops trailing zeros ("37.5" scaled to 37.50000 prints "37.5"), and
        // float keeps only about seven significant digits, so the printed value can differ in its
        // last digits from the scaled BigDecimal.
        String latitude = String.valueOf(bd.floatValue());
        String longitude = String.valueOf(bd2.floatValue());

        // The steps must stay in this order: the forecasts need the id that only the geolocation
        // response carries, so they run inside flatMap, and revising happens last on the assembled
        // gson.
        return CmaRetrofitServiceProvider.getGeoService(latitude, longitude, trustManager).geolocation(latitude, longitude)
                .map(CmaRemoteServiceImpl::geoId)
                .flatMap(geoId -> forecastsForGeo(latitude, longitude, geoId))
                .map(this::reviseGeoWeather);
    }

    /**
     * Each of the eight services is obtained with its own section name. zip waits for all eight
     * and fails as a whole if any one fails, and the untyped lambda arguments are cast to raw List
     * and Response. Because the three raw sections come back as Retrofit Response objects, an HTTP
     * error status on them reaches the builder as an unsuccessful response instead of failing the
     * zip.
     */
    private SingleSource<CmaLocalWeatherGSon> forecastsForGeo(String latitude, String longitude, String locationKey) {
        return Single.zip(
                CmaRetrofitServiceProvider.getForecastService("observe", locationKey, trustManager).getForecast(locationKey, "observe"),
                CmaRetrofitServiceProvider.getForecastService("forecast", locationKey, trustManager).getForecast(locationKey, "forecast"),
                CmaRetrofitServiceProvider.getForecastService("forecast3h", locationKey, trustManager).getForecast(locationKey, "forecast3h"),
                CmaRetrofitServiceProvider.getForecastService("air", locationKey, trustManager).getForecastRawData(locationKey, "air"),
                CmaRetrofitServiceProvider.getForecastService("pastweather", locationKey, trustManager).getForecastRawData(locationKey, "pastweather"),
                CmaRetrofitServiceProvider.getForecastService("temp", locationKey, trustManager).getForecastRawData(locationKey, "temp"),
                CmaRetrofitServiceProvider.getForecastService("index", locationKey, trustManager).getForecast(locationKey, "index"),
                CmaRetrofitServiceProvider.getForecastService("indexuv", locationKey, trustManager).getForecast(locationKey, "indexuv"),
                (observe, forecast, forecast3h, airResponse, pastWeatherResponse, tempResponse, lifeIndices, uvIndices) ->
                        buildLocalWeatherWithBase(latitude, longitude, (List) observe, (List) forecast, (List) forecast3h, (Response) airResponse, (Response) pastWeatherResponse, (Response) tempResponse, (List) lifeIndices, (List) uvIndices));
    }

    /**
     * Same assembly as buildLocalWeather, plus the base coordinates. An IOException from reading a
     * body is thrown out of the zip function and becomes an error of the returned Single.
     */
    private CmaLocalWeatherGSon buildLocalWeatherWithBase(String baseLatitude, String baseLongitude,
                                                          List locations,
                                                          List days,
                                                          List hours,
                                                          Response<ResponseBody> airQualityBody,
                                                          Response<ResponseBody> pastWeatherBody,
                                                          Response<ResponseBody> tempBody,
                                                          List lifeIndex,
                                                          List uvIndex) throws IOException {
        CmaLocalWeatherGSon localWeatherGSon = new CmaLocalWeatherGSon();

        // These are the rounded strings sent to the geolocation call, not the caller's raw input,
        // so the reviser sees the point actually requested.
        localWeatherGSon.setBaseLatitude(baseLatitude);
        localWeatherGSon.setBaseLongitude(baseLongitude);
        localWeatherGSon.setLocation(locations);
        localWeatherGSon.setDays(days);
        localWeatherGSon.setHours(hours);
        // Each raw section is parsed only when isSuccessful() holds on its body. Otherwise the field stays
        // unset, so the mapper and reviser must accept a missing air, past-weather or temp
        // section.
        if (airQualityBody.isSuccessful()) {
            localWeatherGSon.setAirQuality(convertAirQualityBody(airQualityBody));
        }
        if (pastWeatherBody.isSuccessful()) {
            localWeatherGSon.setPastWeather(convertPastWeatherBody(pastWeatherBody));
        }
        if (tempBody.isSuccessful()) {
            localWeatherGSon.setTemp(convertTempBody(tempBody));
        }
        // The index lists are stored exactly as received, with no success check, because they
        // arrive as already-decoded lists rather than raw responses.
        localWeatherGSon.setLifeIndex(lifeIndex);
        localWeatherGSon.setUVIndex(uvIndex);

        return localWeatherGSon;
    }

    /**
     * Mapping runs first; the reviser then gets both the mapped Weather and the gson it came from.
     */
    private Weather reviseGeoWeather(CmaLocalWeatherGSon gson) {
        return reviser.revise(mMapper.local(gson), gson);
    }


    /**
     * Uses the given key directly with no geolocation step, so the base coordinates on the
     * assembled gson stay unset.
     */
    @Override
    public Single<Weather> getLocalWeather(String location, String language) {
        // The same eight-section request set as forecastsForGeo, built inline; any one failure
        // fails the whole result.
        return Single.zip(
                CmaRetrofitServiceProvider.getForecastService("observe", location, trustManager).getForecast(location, "observe"),
                CmaRetrofitServiceProvider.getForecastService("forecast", location, trustManager).getForecast(location, "forecast"),
                CmaRetrofitServiceProvider.getForecastService("forecast3h", location, trustManager).getForecast(location, "forecast3h"),
                CmaRetrofitServiceProvider.getForecastService("air", location, trustManager).getForecastRawData(location, "air"),
                CmaRetrofitServiceProvider.getForecastService("pastweather", location, trustManager).getForecastRawData(location, "pastweather"),
                CmaRetrofitServiceProvider.getForecastService("temp", location, trustManager).getForecastRawData(location, "temp"),
                CmaRetrofitServiceProvider.getForecastService("index", location, trustManager).getForecast(location, "index"),
                CmaRetrofitServiceProvider.getForecastService("indexuv", location, trustManager).getForecast(location, "indexuv"),
                (observe, forecast, forecast3h, airResponse, pastWeatherResponse, tempResponse, lifeIndices, uvIndices) ->
                        buildLocalWeather((List) observe, (List) forecast, (List) forecast3h, (Response) airResponse, (Response) pastWeatherResponse, (Response) tempResponse, (List) lifeIndices, (List) uvIndices))
                .map(this::reviseLocalWeather);
    }

    /**
     * Shares its section handling with buildLocalWeatherWithBase; keep the two in step when adding
     * or changing a section.
     */
    private CmaLocalWeatherGSon buildLocalWeather(List locations,
                                                  List days,
                                                  List hours,
                                                  Response<ResponseBody> airQualityBody,
                                                  Response<ResponseBody> pastWeatherBody,
                                                  Response<ResponseBody> tempBody,
                                                  List lifeIndex,
                                                  List uvIndex) throws IOException {
        CmaLocalWeatherGSon localWeatherGSon = new CmaLocalWeatherGSon();
        localWeatherGSon.setLocation(locations);
        localWeatherGSon.setDays(days);
        localWeatherGSon.setHours(hours);
        if (airQualityBody.isSuccessful()) {
            localWeatherGSon.setAirQuality(convertAirQualityBody(airQualityBody));
        }
        if (pastWeatherBody.isSuccessful()) {
            localWeatherGSon.setPastWeather(convertPastWeatherBody(pastWeatherBody));
        }
        if (tempBody.isSuccessful()) {
            localWeatherGSon.setTemp(convertTempBody(tempBody));
        }
        localWeatherGSon.setLifeIndex(lifeIndex);
        localWeatherGSon.setUVIndex(uvIndex);

        return localWeatherGSon;
    }

    /**
     * Same mapping and revising as reviseGeoWeather, used by the key-based pipeline.
     */
    private Weather reviseLocalWeather(CmaLocalWeatherGSon gson) {
        return reviser.revise(mMapper.local(gson), gson);
    }

    /**
     * All keys are merged into one id, so a single set of eight requests covers the whole list
     * rather than one set per location.
     */
    @Override
    public Single<List<Weather>> getLocalWeather(List<String> locations, String language) {
        // reduce on an empty list emits nothing, and toSingle turns that into a
        // NoSuchElementException error. A one-element list passes through unchanged with no
        // separator added.
        return Observable.fromIterable(locations)
                .reduce(CmaRemoteServiceImpl::joinLocations)
                .toSingle().flatMap(this::forecastsForLocation)
                .map(this::reviseLocalWeathers);
    }

    /**
     * "%7C" is the percent-encoded '|'; reducing ["101","102","103"] gives "101%7C102%7C103".
     */
    private static String joinLocations(String location1, String location2) {
        return location1 + "%7C" + location2;
    }

    /**
     * Same request set as the other pipelines, but the result is wrapped as a list for
     * mMapper.locals.
     */
    private SingleSource<List> forecastsForLocation(String locationId) {
        return Single.zip(
                CmaRetrofitServiceProvider.getForecastService("observe", locationId, trustManager).getForecast(locationId, "observe"),
                CmaRetrofitServiceProvider.getForecastService("forecast", locationId, trustManager).getForecast(locationId, "forecast"),
                CmaRetrofitServiceProvider.getForecastService("forecast3h", locationId, trustManager).getForecast(locationId, "forecast3h"),
                CmaRetrofitServiceProvider.getForecastService("air", locationId, trustManager).getForecastRawData(locationId, "air"),
                CmaRetrofitServiceProvider.getForecastService("pastweather", locationId, trustManager).getForecastRawData(locationId, "pastweather"),
                CmaRetrofitServiceProvider.getForecastService("temp", locationId, trustManager).getForecastRawData(locationId, "temp"),
                CmaRetrofitServiceProvider.getForecastService("index", locationId, trustManager).getForecast(locationId, "index"),
                CmaRetrofitServiceProvider.getForecastService("indexuv", locationId, trustManager).getForecast(locationId, "indexuv"),
                (observe, forecast, forecast3h, airResponse, pastWeatherResponse, tempResponse, lifeIndices, uvIndices) ->
                        buildLocalWeatherList((List) observe, (List) forecast, (List) forecast3h, (Response) airResponse, (Response) pastWeatherResponse, (Response) tempResponse, (List) lifeIndices, (List) uvIndices));
    }

    /**
     * However many keys were joined, this returns a list with exactly one CmaLocalWeatherGSon,
     * whose sections hold whatever the combined request returned.
     */
    private List buildLocalWeatherList(List locations,
                                       List days,
                                       List hours,
                                       Response<ResponseBody> airQualityBody,
                                       Response<ResponseBody> pastWeatherBody,
                                       Response<ResponseBody> tempBody,
                                       List lifeIndex,
                                       List uvIndex) throws IOException {
        CmaLocalWeatherGSon localWeatherGSon = new CmaLocalWeatherGSon();
        localWeatherGSon.setLocation(locations);
        localWeatherGSon.setDays(days);
        localWeatherGSon.setHours(hours);
        if (airQualityBody.isSuccessful()) {
            localWeatherGSon.setAirQuality(convertAirQualityBody(airQualityBody));
        }
        if (pastWeatherBody.isSuccessful()) {
            localWeatherGSon.setPastWeather(convertPastWeatherBody(pastWeatherBody));
        }
        if (tempBody.isSuccessful()) {
            localWeatherGSon.setTemp(convertTempBody(tempBody));
        }
        localWeatherGSon.setLifeIndex(lifeIndex);
        localWeatherGSon.setUVIndex(uvIndex);

        List resultList = new ArrayList<CmaLocalWeatherGSon>();
        resultList.add(localWeatherGSon);
        return resultList;
    }

    /**
     * The one-element list is passed to both mMapper.locals and the reviser, so the revised result
     * is whatever list reviser.revise builds from them.
     */
    private List reviseLocalWeathers(List gson) {
        return reviser.revise(mMapper.locals(gson), gson);
    }

    /**
     * Throws at call time instead of returning an error Single, so a caller that subscribes only
     * for errors never gets the chance; the exception must be caught around the call itself.
     */
    @Override
    public Single<List<WXLocation>> getRecommendedCities() {
        throw new UnsupportedOperationException("CMA does not support Recommend cities");
    }

    /**
     * Runs the same search request and mapping as getSearch; the search service is obtained per
     * key.
     */
    @Override
    public Single<List<WXLocation>> getAutoComplete(String key, String language) {
        return CmaRetrofitServiceProvider.getSearchService(key, trustManager).search(key)
                .map(CmaRemoteServiceImpl::toSearchGSonFromAutoComplete)
                .map(mMapper::search);
    }

    /**
     * The raw city list is wrapped in a CmaSearchGSon and then mapped to WXLocation values by
     * mMapper.search.
     */
    @Override
    public Single<List<WXLocation>> getSearch(String key, String language) {
        return CmaRetrofitServiceProvider.getSearchService(key, trustManager).search(key)
                .map(CmaRemoteServiceImpl::toSearchGSonFromSearch)
                .map(mMapper::search);
    }

    /**
     * Like getRecommendedCities, this throws directly rather than returning a failing Single.
     */
    @Override
    public Single<List<WXLocation>> getThemeList(String category, String region, String place) {
        throw new UnsupportedOperationException("CMA does not support theme");
    }
}
