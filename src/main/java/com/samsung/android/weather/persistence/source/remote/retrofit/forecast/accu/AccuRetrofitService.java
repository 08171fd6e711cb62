/*
 * Declares the ACCU HTTP endpoints as a Retrofit interface, each returning a single-result stream
 * of Gson-parsed response objects. Paths are relative to the base URL set in
 * AccuRetrofitServiceProvider, whose HTTP client also adds the API key, details and metric query
 * parameters to every call.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.accu;

import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.AccuHourlyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.AccuLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub.AccuLocationGSon;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * ACCU - Retrofit Service Interface
 */
public interface AccuRetrofitService {
    /**
     * Autocomplete Location
     *
     * @param query  city
     */
    @GET("locations/v1/cities/autocomplete.json")
    Single<List<AccuLocationGSon>> autocomplete(
            @Query("q") String query,
            @Query("language") String language);

    /**
     * Get Geolocation with latitude & longitude
     *
     * @param query     lat & lng
     */
    @GET("locations/v1/cities/geoposition/search.json")
    Single<AccuLocationGSon> geolocation(
            @Query("q") String query,
            @Query("language") String language);

    /**
     * Get Forecast
     *
     * @param locationKey String
     */
    @GET("localweather/v1/{key}")
    Single<AccuLocalWeatherGSon> getForecast(
            @Path("key") String locationKey,
            @Query("language") String language
    );

    /**
     * Fetches 24 hours of hourly forecasts for a location key. The remote service requests this
     * together with getForecast and attaches the list to the forecast response.
     */
    @GET("forecasts/v1/hourly/24hour/{key}")
    Single<List<AccuHourlyForecastGSon>> getHourlyForecast(
            @Path("key") String locationKey,
            @Query("language") String language
    );

    /**
     * Free-text location search that returns a list like autocomplete. It backs getSearch rather
     * than getAutoComplete in the remote service.
     */
    @GET("locations/v1/search")
    Single<List<AccuLocationGSon>> search(
            @Query("q") String query,
            @Query("language") String language
    );
}
