/*
 * Declares the single WGB endpoint, a GET that returns the life-content banner list for a given
 * locale as a Retrofit-backed Single.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wgb;

import com.samsung.android.weather.persistence.source.remote.entities.gson.wgb.WgbLifeContentBannerGson;

import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public interface WgbRetrofitService {

    @GET("/v1/banner.cgi")
    Single<List<WgbLifeContentBannerGson>> getLifeContentBanner(
            @Query(value = "locale") String locale
    );
}
