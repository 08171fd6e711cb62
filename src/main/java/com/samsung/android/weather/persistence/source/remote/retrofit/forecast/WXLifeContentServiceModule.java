/*
 * Supplies a life-content service from one of three providers, chosen by the mapper type passed to
 * the overloaded provide. Two overloads first pass the API key to their provider's static
 * setApiKey and then build its remote implementation from the mapper and reviser. The third takes
 * a context instead of a key.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast;

import android.content.Context;

import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wgb.impl.WgbRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp.WjpRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp.impl.WjpRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wni.WniRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wni.impl.WniRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLifeContentService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wgb.WgbMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.WjpMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.WjpReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.WniMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.WniReviser;

public class WXLifeContentServiceModule {
    public WXLifeContentService provide(String apiKey, WniMapper mapper, WniReviser reviser) {
        // setApiKey is a static call on the provider class, not on the returned object. The
        // local-weather and radar modules make the same call for this provider.
        WniRetrofitServiceProvider.setApiKey(apiKey);
        return new WniRemoteServiceImpl(mapper, reviser);
    }

    public WXLifeContentService provide(String apiKey, WjpMapper mapper, WjpReviser reviser) {
        WjpRetrofitServiceProvider.setApiKey(apiKey);
        return new WjpRemoteServiceImpl(mapper, reviser);
    }

    /**
     * No key is set for this provider; its implementation receives the context and the mapper,
     * with no reviser.
     */
    public WXLifeContentService provide(Context context, WgbMapper mapper) {
        return new WgbRemoteServiceImpl(context, mapper);
    }
}
