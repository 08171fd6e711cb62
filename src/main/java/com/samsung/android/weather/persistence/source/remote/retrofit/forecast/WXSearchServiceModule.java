/*
 * Builds the remote search service for one weather provider, picking the provider by the overload
 * whose mapper and reviser types match the arguments. Each overload first stores the given key in
 * that provider's static Retrofit service provider and then wraps the mapper and reviser in that
 * provider's remote service implementation. The key lives in static state, so it applies to every
 * later service of that provider, not only the one returned here. For ACCU, a null or empty key is
 * ignored and the earlier key stays in effect. The key must also be set before ACCU's first
 * request, because the shared HTTP client takes the key when it is first built.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast;

import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.accu.AccuRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.accu.impl.AccuRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.cma.CmaRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.cma.impl.CmaRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.hua.HuaRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.hua.impl.HuaRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.twc.TwcRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.twc.impl.TwcRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wcn.WcnRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wcn.impl.WcnRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp.WjpRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp.impl.WjpRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wni.WniRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wni.impl.WniRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.service.WXTrustManager;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXSearchService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.accu.AccuMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.accu.AccuReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.cma.CmaMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.cma.CmaReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.hua.HuaMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.hua.HuaReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.TwcMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.TwcReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wcn.WcnMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wcn.WcnReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.WjpMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.WjpReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.WniMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.WniReviser;

public class WXSearchServiceModule {
    /**
     * The returned implementation also serves other service types, but the return type exposes
     * only its search methods to the caller.
     */
    public WXSearchService provide(String key, TwcMapper twcMapper, TwcReviser reviser) {
        TwcRetrofitServiceProvider.setApiKey(key);
        return new TwcRemoteServiceImpl(twcMapper, reviser);
    }


    /**
     * The key reaches ACCU requests only if this runs before AccuRetrofitServiceProvider first
     * builds its cached HTTP client. A later call replaces the stored key entry but not the entry
     * that client already received.
     */
    public WXSearchService provide(String key, AccuMapper accuMapper, AccuReviser reviser) {
        AccuRetrofitServiceProvider.setApiKey(key);
        return new AccuRemoteServiceImpl(accuMapper, reviser);
    }


    public WXSearchService provide(String key, WniMapper wniMapper, WniReviser reviser) {
        WniRetrofitServiceProvider.setApiKey(key);
        return new WniRemoteServiceImpl(wniMapper, reviser);
    }


    public WXSearchService provide(String key, WjpMapper wjpMapper, WjpReviser reviser) {
        WjpRetrofitServiceProvider.setApiKey(key);
        return new WjpRemoteServiceImpl(wjpMapper, reviser);
    }


    public WXSearchService provide(String key, WcnMapper wjpMapper, WcnReviser reviser) {
        WcnRetrofitServiceProvider.setApiKey(key);
        return new WcnRemoteServiceImpl(wjpMapper, reviser);
    }


    public WXSearchService provide(String key, HuaMapper huaMapper, HuaReviser reviser) {
        HuaRetrofitServiceProvider.setApiKey(key);
        return new HuaRemoteServiceImpl(huaMapper, reviser);
    }


    /**
     * This is the only overload that also takes a trust manager, which goes to the CMA
     * implementation along with the mapper and reviser. Callers for CMA must use this
     * four-argument form.
     */
    public WXSearchService provide(String key, CmaMapper cmaMapper, CmaReviser reviser, WXTrustManager trustManager) {
        CmaRetrofitServiceProvider.setApiKey(key);
        return new CmaRemoteServiceImpl(cmaMapper, reviser, trustManager);
    }
}
