/*
 * Builds the remote video service for the TWC, WNI or WJP provider, picking the provider by the
 * overload whose mapper and reviser types match. Each overload stores the key in that provider's
 * static Retrofit service provider before constructing the implementation. The key is therefore
 * shared with every other service of that provider, including search services built by
 * WXSearchServiceModule.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast;

import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.twc.TwcRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.twc.impl.TwcRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp.WjpRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp.impl.WjpRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wni.WniRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wni.impl.WniRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXVideoService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.TwcMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.TwcReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.WjpMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.WjpReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.WniMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.WniReviser;

public class WXVideoServiceModule {
    /**
     * The same implementation classes are returned as search services by WXSearchServiceModule.
     * Here the result is exposed only through the video service type.
     */
    public WXVideoService provide(String key, TwcMapper twcMapper, TwcReviser reviser) {
        TwcRetrofitServiceProvider.setApiKey(key);
        return new TwcRemoteServiceImpl(twcMapper, reviser);
    }


    /**
     * Setting the key here also changes the key used by any WNI search service already created,
     * since both read the same static provider state.
     */
    public WXVideoService provide(String key, WniMapper wniMapper, WniReviser reviser) {
        WniRetrofitServiceProvider.setApiKey(key);
        return new WniRemoteServiceImpl(wniMapper, reviser);
    }


    public WXVideoService provide(String key, WjpMapper wjpMapper, WjpReviser reviser) {
        WjpRetrofitServiceProvider.setApiKey(key);
        return new WjpRemoteServiceImpl(wjpMapper, reviser);
    }
}
