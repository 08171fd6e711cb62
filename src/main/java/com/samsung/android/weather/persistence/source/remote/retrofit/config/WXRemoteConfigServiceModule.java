/*
 * Supplies the remote-configuration service by wrapping the given mapper in a new
 * WXRemoteConfigRetrofitServiceImpl, returning a separate instance on each call.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.config;

import com.samsung.android.weather.persistence.source.remote.retrofit.config.impl.WXRemoteConfigRetrofitServiceImpl;
import com.samsung.android.weather.persistence.source.remote.service.config.WXRemoteConfigMapper;
import com.samsung.android.weather.persistence.source.remote.service.config.WXRemoteConfigService;

public class WXRemoteConfigServiceModule {
    public static WXRemoteConfigService provide(WXRemoteConfigMapper mapper) {
        return new WXRemoteConfigRetrofitServiceImpl(mapper);
    }
}
