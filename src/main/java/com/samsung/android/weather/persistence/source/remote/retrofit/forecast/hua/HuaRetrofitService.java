/*
 * Declares the Retrofit endpoints of the weather API. Each method returns a Single that emits the
 * parsed Gson body. Location keys go into the path and the language goes into the query. Instances
 * come from HuaRetrofitServiceProvider, which adds the signed authentication query parameters to
 * every request.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.hua;

import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.Hua10DaysGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaAirQualityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaCurrentConditionsGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaHourlyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaLifeIndexGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaLocationGSon;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Every call builds a relative URL and returns the parsed body wrapped in Single. The {loc} segment
 * is a location key, and language is sent as a query parameter.
 */
public interface HuaRetrofitService {

    /**
     * zoomLevel is put into the path as a plain int. The body is parsed as a list of
     * HuaCommonLocalGSon.
     */
    @GET("currentconditions/v1/topcities/{zoomLevel}")
    Single<List<HuaCommonLocalGSon>> getBriefDataRx(
            @Path("zoomLevel") int zoomLevel,
            @Query("language") String lang);

    @GET("airquality/v1/global/observations/{loc}.json")
    Single<HuaAirQualityGSon> getAirQuality(
            @Path("loc") String loc,
            @Query("language") String language);

    /**
     * Unlike the key-based calls, the position goes in the q query parameter. HuaRemoteServiceImpl
     * passes a "lat,lon" string rounded to three decimals.
     */
    @GET("locations/v1/cities/geoposition/search")
    Single<HuaLocationGSon> getGeoPosition(
            @Query("q") String loc,
            @Query("language") String language);

    @GET("locations/v1/{loc}.json")
    Single<HuaCommonLocalGSon> getLocation(
            @Path("loc") String loc,
            @Query("language") String language);

    @GET("indices/v1/daily/10day/{loc}")
    Single<List<HuaLifeIndexGSon>> getIndices(
            @Path("loc") String loc,
            @Query("language") String language);

    /**
     * Retrofit merges the fixed query parts written in the path, such as details=true, with the
     * language parameter, so both appear in the final URL.
     */
    @GET("currentconditions/v1/{loc}?details=true")
    Single<List<HuaCurrentConditionsGSon>> getWeatherCurrentCondition(
            @Path("loc") String loc,
            @Query("language") String language);

    @GET("forecasts/v1/hourly/24hour/{loc}?details=true&metric=true")
    Single<List<HuaHourlyForecastGSon>> getHourlyForecast(
            @Path("loc") String loc,
            @Query("language") String language);

    @GET("forecasts/v1/daily/10day/{loc}?details=true&metric=true")
    Single<Hua10DaysGSon> getDailyForecast(
            @Path("loc") String loc,
            @Query("language") String language);

    /**
     * alias=always is fixed in the path. q is the free-form search text used by both the search
     * and the autocomplete methods in HuaRemoteServiceImpl.
     */
    @GET("locations/v1/cities/translate?alias=always")
    Single<List<HuaCommonLocalGSon>> searchCities(
            @Query("q") String loc,
            @Query("language") String language);

}
