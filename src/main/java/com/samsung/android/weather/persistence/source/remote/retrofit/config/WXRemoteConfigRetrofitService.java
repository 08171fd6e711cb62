package com.samsung.android.weather.persistence.source.remote.retrofit.config;

import com.samsung.android.weather.persistence.source.remote.entities.gson.config.RemoteConfigGSon;

import ir.f_2;
import ir.s_2;

import io.reactivex.rxjava3.core.Single;

public interface WXRemoteConfigRetrofitService {
    /**
     * For example, "prd" and "us" give conf/prd/us/remote_configuration.json.
     */
    @f_2("conf/{server}/{country}/remote_configuration.json")
    Single<RemoteConfigGSon> getConfig(@s_2("server") String server,
                                    @s_2("country") String country);
}
