/*
 * Declares the one Retrofit call that fetches promotional banners. It is a GET on /weather that
 * carries all seven request values as headers, with no query or body, and returns the GSON-parsed
 * reply as an RxJava Single.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.banner;

import com.samsung.android.weather.persistence.source.remote.entities.gson.members.MembersBannerGSon;

import retrofit2.http.GET;
import retrofit2.http.Header;

import io.reactivex.rxjava3.core.Single;

public interface MembersRetrofitService {
    /**
     * The leading slash makes the path absolute, so Retrofit resolves it against the host of
     * whichever base URL the provider picked.
     */
    @GET("/weather")
    Single<MembersBannerGSon> getBanners(@Header("Accept-Language") String language,
                                      @Header("x-mbrs-key") String key,
                                      @Header("x-mbrs-ch") String country,
                                      @Header("x-mbrs-nw") String nw,
                                      @Header("x-mbrs-dvc") String dvc,
                                      @Header("x-mbrs-info") String info,
                                      @Header("x-mbrs-ts") String ts);
}
