/*
 * Supplies the store service by wiring the given mapper into the Retrofit-backed implementation.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.store;

import com.samsung.android.weather.persistence.source.remote.retrofit.store.impl.WXStoreRetrofitServiceImpl;
import com.samsung.android.weather.persistence.source.remote.service.store.WXStoreMapper;
import com.samsung.android.weather.persistence.source.remote.service.store.WXStoreService;

public class WXStoreServiceModule {
    /**
     * Returns a new instance on each call; nothing is cached.
     */
    public static WXStoreService provide(WXStoreMapper mapper) {
        return new WXStoreRetrofitServiceImpl(mapper);
    }
}
