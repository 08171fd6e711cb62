/*
 * Declares the Retrofit endpoints for the WCN forecast source, each returning an RxJava Single
 * that emits the Gson-parsed body once. Forecast lookups take either a location key or a latitude
 * and longitude pair. The yesterday endpoint takes all three at once. A city search and a
 * recommended-city list complete the set.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wcn;

import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNRecommendGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNYesterdayGSon;

import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public interface WcnRetrofitService {

    @GET("api_v2/weather.cgi")
    Single<List<WCNCommonLocalGSon>> getForecast(@Query("loc") String locationKey);

    /**
     * Same endpoint as the key lookup, but Retrofit sends lat and lon instead of loc.
     */
    @GET("api_v2/weather.cgi")
    Single<List<WCNCommonLocalGSon>> getForecast(@Query("lat") String latitude,
                                              @Query("lon") String longitude);

    @GET("api_v2/recommand.cgi")
    Single<WCNRecommendGSon> getRecommend();

    @GET("api_v2/yesterday.cgi")
    Single<List<WCNYesterdayGSon>> getYesterday(
            @Query("loc") String locationKey,
            @Query("lat") String latitude,
            @Query("lon") String longitude
    );

    @GET("api_v2/searchcity.cgi")
    Single<WCNSearchGSon> search(@Query("query") String query);

}
