/*
 * Supplies a local-weather service from one of seven forecast providers, selected at compile time
 * by the mapper and reviser types given to the overloaded provide. Each overload passes the API
 * key to the provider's static setApiKey first, then builds that provider's remote implementation
 * with the mapper and reviser. Only the CMA overload also takes a trust manager, which it hands to
 * its implementation. The module has no fields: every call returns a new implementation, and the
 * static key call is its only effect beyond that object.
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
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLocalWeatherService;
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

public class WXLocalWeatherServiceModule {

    /**
     * TwcRemoteServiceImpl is also returned as a radar service by the radar module, so this one
     * class serves both interfaces. Both modules set its key through the same static call.
     */
    public WXLocalWeatherService provide(String apiKey, TwcMapper mapper, TwcReviser reviser) {
        TwcRetrofitServiceProvider.setApiKey(apiKey);
        return new TwcRemoteServiceImpl(mapper, reviser);
    }

    /**
     * The Accu provider appears only in this module.
     */
    public WXLocalWeatherService provide(String apiKey, AccuMapper mapper, AccuReviser reviser) {
        AccuRetrofitServiceProvider.setApiKey(apiKey);
        return new AccuRemoteServiceImpl(mapper, reviser);
    }

    /**
     * WniRemoteServiceImpl is returned here as a local-weather service, and also as a life-content
     * service and a radar service by the other two modules. Each of those paths makes the same
     * static key call first.
     */
    public WXLocalWeatherService provide(String apiKey, WniMapper mapper, WniReviser reviser) {
        WniRetrofitServiceProvider.setApiKey(apiKey);
        return new WniRemoteServiceImpl(mapper, reviser);
    }

    /**
     * WjpRemoteServiceImpl likewise appears in all three modules, each time after its provider's
     * static setApiKey.
     */
    public WXLocalWeatherService provide(String apiKey, WjpMapper mapper, WjpReviser reviser) {
        WjpRetrofitServiceProvider.setApiKey(apiKey);
        return new WjpRemoteServiceImpl(mapper, reviser);
    }

    /**
     * The WCN provider appears only in this module.
     */
    public WXLocalWeatherService provide(String apiKey, WcnMapper mapper, WcnReviser reviser) {
        WcnRetrofitServiceProvider.setApiKey(apiKey);
        return new WcnRemoteServiceImpl(mapper, reviser);
    }

    /**
     * The HUA provider appears only in this module.
     */
    public WXLocalWeatherService provide(String apiKey, HuaMapper mapper, HuaReviser reviser) {
        HuaRetrofitServiceProvider.setApiKey(apiKey);
        return new HuaRemoteServiceImpl(mapper, reviser);
    }


    /**
     * The trust manager is not used here. It goes to the CMA implementation as the third
     * constructor argument, after the mapper and reviser.
     */
    public WXLocalWeatherService provide(String apiKey, CmaMapper mapper, CmaReviser reviser, WXTrustManager manager) {
        CmaRetrofitServiceProvider.setApiKey(apiKey);
        return new CmaRemoteServiceImpl(mapper, reviser,manager);
    }
}
