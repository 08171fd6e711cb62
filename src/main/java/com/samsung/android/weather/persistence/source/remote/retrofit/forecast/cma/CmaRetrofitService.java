/*
 * Declares the Retrofit endpoints for forecast data, raw forecast responses, coordinate lookup and
 * city search. Each returns an RxJava Single that emits once, and the base URL and any extra query
 * parameters come from the client that builds the proxy.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.cma;

import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaGeoPositionGSon;

import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface CmaRetrofitService {
    /**
     * areaid is marked encoded, so Retrofit sends it as given and callers must pass an already
     * escaped value; Gson decodes the body into a list.
     */
    @GET("data/")
    Single<List<CmaCommonLocalGSon>> getForecast(@Query(value = "areaid", encoded = true) String areaid,
            @Query("type") String type);

    /**
     * Same query as getForecast, but it keeps the undecoded body and the HTTP status for the
     * caller to read.
     */
    @GET("data/")
    Single<Response<ResponseBody>> getForecastRawData(@Query(value = "areaid", encoded = true) String areaid,
                                                     @Query("type") String type);

    @GET("ag9/")
    Single<CmaGeoPositionGSon> geolocation(@Query("lat") String latitude, @Query("lon") String longitude);

    @GET("data/search/")
    Single<List<CmaCommonLocalGSon>> search(@Query("city") String cityName);
}
