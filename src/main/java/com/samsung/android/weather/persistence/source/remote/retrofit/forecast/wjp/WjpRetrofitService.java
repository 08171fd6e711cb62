/*
 * Declares the Retrofit endpoints of the Japanese forecast API. Each method returns an RxJava
 * Single that the call adapter turns into one HTTP GET, and the JSON body is parsed by the Gson
 * converter set up in the provider. Only the query values named here are added per call. The
 * format and version parameters, and the app id when one is set, come from the shared OkHttp
 * client, so no method repeats them.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp;

import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPCityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPInsightContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPLifeContentBannerGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPLifeContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPRecommendGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPYesterdayGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPRadarGSon;

import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public interface WjpRetrofitService {

    /**
     * Looks up a forecast by region code. The multi-city caller also passes several codes joined
     * with commas here and reads the returned list by index.
     */
    @GET("api/wxfcst_v4.fcgi")
    Single<List<WJPCommonLocalGSon>> getForecast(@Query("loc") String area3RegionCode,
                                              @Query("lang") String language);

    /**
     * Uses the same path as the code-based overload but selects the place by coordinates instead
     * of loc.
     */
    @GET("api/wxfcst_v4.fcgi")
    Single<List<WJPCommonLocalGSon>> getForecast(@Query("lat") String lat,
                                              @Query("lon") String lon,
                                              @Query("lang") String language);

    @GET("api/recommand_v4.fcgi")
    Single<WJPRecommendGSon> getRecommend();

    @GET("api/partialSearch_v4.fcgi")
    Single<List<WJPCityGSon>> search(@Query("q") String keyword,
                                  @Query("lang") String language);

    @GET("api/radar_v4.fcgi")
    Single<WJPRadarGSon> getRadar(@Query("loc") String loc);

    @GET("/api/story_v4.fcgi")
    Single<List<WJPLifeContentBannerGson>> getLifeContentBanner();

    @GET("/api/life_v4.fcgi")
    Single<WJPLifeContentGson> getLifeContent(@Query("loc") String loc);

    @GET("/api/broadcast_v4.fcgi")
    Single<List<WJPContentGson>> getVideoList(@Query("loc") String loc);

    @GET("/api/insightcard_v4.fcgi")
    Single<WJPInsightContentGson> getInsightContent(@Query("loc") String loc);

    /**
     * loc and the coordinates are separate query values; callers in this code pass a region code
     * together with empty coordinates.
     */
    @GET("api/yesterday_v4.fcgi")
    Single<List<WJPYesterdayGSon>> getYesterday(@Query("loc") String loc,
                                             @Query("lat") String lat,
                                             @Query("lon") String lon);
}
