/*
 * Fetches remote configuration for a server and country and maps it to the domain type, turning
 * the numeric server into a path segment first.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.config.impl;

import com.samsung.android.weather.domain.entity.config.WXRemoteConfig;
import com.samsung.android.weather.persistence.source.remote.retrofit.config.WXRemoteConfigRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.service.config.WXRemoteConfigMapper;
import com.samsung.android.weather.persistence.source.remote.service.config.WXRemoteConfigService;

import io.reactivex.rxjava3.core.Single;

import java.util.Locale;

public final class WXRemoteConfigRetrofitServiceImpl implements WXRemoteConfigService {
    private final WXRemoteConfigMapper mapper;

    public WXRemoteConfigRetrofitServiceImpl(WXRemoteConfigMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Single<WXRemoteConfig> getConfig(int server, String country) {
        // 2 maps to prd, 1 maps to dev, and any other value maps to none. For example, server 2
        // with country "US" requests conf/prd/us/remote_configuration.json.
        String serverPath = 2 == server ? "prd" : 1 == server ? "dev" : "none";
        // Locale.ROOT keeps the lower-casing the same whatever the device locale is. A null
        // country throws here, before any request is built.
        return WXRemoteConfigRetrofitServiceProvider.getRemoteConfigFactory(server).getConfig(serverPath, country.toLowerCase(Locale.ROOT)).map(mapper::map);
    }

}
