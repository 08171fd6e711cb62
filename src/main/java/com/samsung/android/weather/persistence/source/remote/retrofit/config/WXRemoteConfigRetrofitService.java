/*
 * Declares the remote-configuration fetch: a GET whose server and country path segments select one
 * JSON file, parsed by GSON and delivered as an RxJava Single.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.config;

import com.samsung.android.weather.persistence.source.remote.entities.gson.config.RemoteConfigGSon;

import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

public interface WXRemoteConfigRetrofitService {
    @GET("conf/{server}/{country}/remote_configuration.json")
    Single<RemoteConfigGSon> getConfig(@Path("server") String server,
                                    @Path("country") String country);
}
