package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.cma;

import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaGeoPositionGSon;

import ir.GET;
import ir.Query;

import java.util.List;

import pk.n_2;

import sp.ResponseBody;

import er.Response;

public interface CmaRetrofitService {
    @GET("data/")
    n_2<List<CmaCommonLocalGSon>> getForecast(@Query(value = "areaid", encoded = true) String areaid,
            @Query("type") String type);

    @GET("data/")
    n_2<Response<ResponseBody>> getForecastRawData(@Query(value = "areaid", encoded = true) String areaid,
                                                     @Query("type") String type);

    @GET("ag9/")
    n_2<CmaGeoPositionGSon> geolocation(@Query("lat") String latitude, @Query("lon") String longitude);

    @GET("data/search/")
    n_2<List<CmaCommonLocalGSon>> search(@Query("city") String cityName);
}
