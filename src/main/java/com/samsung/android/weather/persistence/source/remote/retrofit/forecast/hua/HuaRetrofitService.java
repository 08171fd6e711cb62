package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.hua;

import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.Hua10DaysGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaAirQualityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaCurrentConditionsGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaHourlyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaLifeIndexGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaLocationGSon;

import ir.f_2;
import ir.s_2;
import ir.t_2;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Every call builds a relative URL and returns the parsed body wrapped in Single. The {loc} segment
 * is a location key, and language is sent as a query parameter.
 */
public interface HuaRetrofitService {

    @f_2("currentconditions/v1/topcities/{zoomLevel}")
    Single<List<HuaCommonLocalGSon>> getBriefDataRx(
            @s_2("zoomLevel") int zoomLevel,
            @t_2("language") String lang);

    @f_2("airquality/v1/global/observations/{loc}.json")
    Single<HuaAirQualityGSon> getAirQuality(
            @s_2("loc") String loc,
            @t_2("language") String language);

    /**
     * q is a "lat,lon" pair, which HuaRemoteServiceImpl formats with three decimals.
     */
    @f_2("locations/v1/cities/geoposition/search")
    Single<HuaLocationGSon> getGeoPosition(
            @t_2("q") String loc,
            @t_2("language") String language);

    @f_2("locations/v1/{loc}.json")
    Single<HuaCommonLocalGSon> getLocation(
            @s_2("loc") String loc,
            @t_2("language") String language);

    @f_2("indices/v1/daily/10day/{loc}")
    Single<List<HuaLifeIndexGSon>> getIndices(
            @s_2("loc") String loc,
            @t_2("language") String language);

    @f_2("currentconditions/v1/{loc}?details=true")
    Single<List<HuaCurrentConditionsGSon>> getWeatherCurrentCondition(
            @s_2("loc") String loc,
            @t_2("language") String language);

    /**
     * details=true and metric=true are fixed in the path, so every hourly request asks for
     * detailed metric data.
     */
    @f_2("forecasts/v1/hourly/24hour/{loc}?details=true&metric=true")
    Single<List<HuaHourlyForecastGSon>> getHourlyForecast(
            @s_2("loc") String loc,
            @t_2("language") String language);

    /**
     * These are the same fixed flags as the hourly call, and the response is a single object
     * rather than a list.
     */
    @f_2("forecasts/v1/daily/10day/{loc}?details=true&metric=true")
    Single<Hua10DaysGSon> getDailyForecast(
            @s_2("loc") String loc,
            @t_2("language") String language);

    /**
     * alias=always is fixed in the path. Both autocomplete and search go through this one
     * endpoint.
     */
    @f_2("locations/v1/cities/translate?alias=always")
    Single<List<HuaCommonLocalGSon>> searchCities(
            @t_2("q") String loc,
            @t_2("language") String language);

}
