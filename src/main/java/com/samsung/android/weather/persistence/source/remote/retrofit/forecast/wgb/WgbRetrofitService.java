package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wgb;

import com.samsung.android.weather.persistence.source.remote.entities.gson.wgb.WgbLifeContentBannerGson;

import ir.f_2;
import ir.t_2;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public interface WgbRetrofitService {

    /**
     * Returns the banner list for one locale, sent as the locale query parameter.
     */
    @f_2("/v1/banner.cgi")
    Single<List<WgbLifeContentBannerGson>> getLifeContentBanner(
            @t_2(value = "locale") String locale
    );
}
