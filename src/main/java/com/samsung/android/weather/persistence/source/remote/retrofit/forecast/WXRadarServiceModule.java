/*
 * Supplies a radar service from one of three providers, chosen by the mapper and reviser types
 * passed to the overloaded provide. Each overload hands the API key to the provider's static
 * setApiKey and then wraps the mapper and reviser in that provider's remote implementation. These
 * are the same implementation classes the local-weather module returns for these providers.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast;

import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.twc.TwcRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.twc.impl.TwcRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp.WjpRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp.impl.WjpRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wni.WniRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wni.impl.WniRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXRadarService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.TwcMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.TwcReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.WjpMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.WjpReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.WniMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.WniReviser;

public class WXRadarServiceModule {
    /**
     * Because the key call is static, calling this after the local-weather module's TWC overload
     * passes this key to the TWC provider class again.
     */
    public WXRadarService provide(String apiKey, TwcMapper mapper, TwcReviser reviser) {
        TwcRetrofitServiceProvider.setApiKey(apiKey);
        return new TwcRemoteServiceImpl(mapper, reviser);
    }

    /**
     * Same two steps for WNI: the static key call, then a new implementation that is also usable
     * as a local-weather or life-content service.
     */
    public WXRadarService provide(String apiKey, WniMapper mapper, WniReviser reviser) {
        WniRetrofitServiceProvider.setApiKey(apiKey);
        return new WniRemoteServiceImpl(mapper, reviser);
    }

    /**
     * Same two steps for WJP; its implementation is shared with the other two modules in the same
     * way.
     */
    public WXRadarService provide(String apiKey, WjpMapper mapper, WjpReviser reviser) {
        WjpRetrofitServiceProvider.setApiKey(apiKey);
        return new WjpRemoteServiceImpl(mapper, reviser);
    }
}
