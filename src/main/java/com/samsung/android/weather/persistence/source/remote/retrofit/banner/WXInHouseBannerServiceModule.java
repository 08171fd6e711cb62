/*
 * Supplies the in-house banner service by passing the context and mapper straight to a new
 * MembersRetrofitServiceImpl. Each provide call yields a separate instance, with nothing cached.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.banner;

import android.content.Context;

import com.samsung.android.weather.persistence.source.remote.retrofit.banner.impl.MembersRetrofitServiceImpl;
import com.samsung.android.weather.persistence.source.remote.service.banner.WXInHouseBannerMapper;
import com.samsung.android.weather.persistence.source.remote.service.banner.WXInHouseBannerService;

public class WXInHouseBannerServiceModule {
    public static WXInHouseBannerService provide(Context context, WXInHouseBannerMapper mapper) {
        return new MembersRetrofitServiceImpl(context, mapper);
    }
}
