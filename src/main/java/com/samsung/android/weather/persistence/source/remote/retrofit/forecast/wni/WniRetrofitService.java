/*
 * Declares the remote endpoints as a Retrofit interface, with each method a GET that returns an
 * RxJava Single of Gson-parsed response types. Location calls pass a code as the "loc" query
 * parameter, and one forecast overload takes coordinates instead. The theme calls narrow step by
 * step: all categories, then one category, then a category plus a region. Retrofit builds the
 * implementation at runtime, so these annotations alone fix the paths and query names that are
 * sent.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wni;

public interface WniRetrofitService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root. The base URL has no
     * path of its own, so this reaches the same place as the relative paths used elsewhere.
     */
    @retrofit2.http.GET("/api_v2/insightcard.cgi")
    io.reactivex.rxjava3.core.Single<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNIInsightContentGson>
                getInsightContent(@retrofit2.http.Query("loc") String location);

    /**
     * The service layer calls this with one resolved code, or with several codes joined by commas,
     * and reads the returned list by index.
     */
    @retrofit2.http.GET("api_v2/weather.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNICommonLocalGSon>>
                getForecast(@retrofit2.http.Query("loc") String location);

    /**
     * Coordinates travel as strings, so the caller sets their precision; the service layer rounds
     * them to four decimal places first.
     */
    @retrofit2.http.GET("api_v2/weather.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNICommonLocalGSon>>
                getForecast(@retrofit2.http.Query("lat") String lat, @retrofit2.http.Query("lon") String lon);

    /**
     * Returns a list so that comma-joined codes can be answered in one call; the service layer
     * matches the entries to forecast entries by index.
     */
    @retrofit2.http.GET("api_v2/yesterday.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNIYesterdayGSon>>
                getYesterday(@retrofit2.http.Query("loc") String location);

    @retrofit2.http.GET("api_v2/searchcityntheme.cgi")
    io.reactivex.rxjava3.core.Single<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNISearchGSon> search(
        @retrofit2.http.Query("query") String query);

    @retrofit2.http.GET("api_v2/recommand.cgi")
    io.reactivex.rxjava3.core.Single<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNIRecommendGSon> getRecommend();

    @retrofit2.http.GET("api_v2/radar.cgi")
    io.reactivex.rxjava3.core.Single<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIRadarGSon> getRadar(
        @retrofit2.http.Query("loc") String location);

    @retrofit2.http.GET("api_v2/broadcast.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIContentGson>>
                getVideoList(@retrofit2.http.Query("loc") String location);

    @retrofit2.http.GET("api_v2/themelist.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeCityGSon>>
                getThemePlaceList(@retrofit2.http.Query("category") String category);

    @retrofit2.http.GET("api_v2/themelist.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeCityGSon>>
                getThemePlaceList(@retrofit2.http.Query("category") String category, @retrofit2.http.Query("region") String region);

    /**
     * The fixed categoryonly flag sits in the path template, and Retrofit merges it with any query
     * parameters the HTTP client adds.
     */
    @retrofit2.http.GET("api_v2/themelist.cgi?categoryonly=1")
    io.reactivex.rxjava3.core.Single<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeCategoriesGSon> getThemeCategories();

    @retrofit2.http.GET("/api_v2/life.cgi")
    io.reactivex.rxjava3.core.Single<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNILifeContentGson> getLifeContent(
        @retrofit2.http.Query("loc") String location);

    @retrofit2.http.GET("/api_v2/story.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNILifeContentBannerGson>>
                getLifeContentBanner();
}
