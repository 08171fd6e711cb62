package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wgb;

import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastHeader;

import er.c_2;
import er.u_2;

import fr.h_2;

import java.net.Proxy;

import io.reactivex.rxjava3.schedulers.Schedulers;

import sp.z_2;

public class WgbRetrofitServiceProvider {

    private static final String WGB_BASE_URL = "https://news-banner-api.example";

    /**
     * Built on the first request and then reused. The proxy of that first call stays fixed.
     */
    private static z_2 smOkHttpClient = null;

    public static WgbRetrofitService getService() {
        // This passes a non-null factory, so the null default below only matters for callers of
        // the two-argument overload.
        return getService(null, WXRxCallAdapterFactory.create());
    }

    public static WgbRetrofitService getService(Proxy proxy, c_2.a_2 factory) {
        return getRetrofitService(proxy, factory);
    }

    private static z_2 buildOkHttpClient(Proxy proxy) {
        if (smOkHttpClient == null) {
            synchronized (WgbRetrofitServiceProvider.class) {
                if (smOkHttpClient == null) {
                    // Only the client-info and user-agent headers are added. No query parameters
                    // are added, unlike the forecast client.
                    smOkHttpClient = new WXOkHttpClientBuilder()
                            .addHeaderParam(WXForecastHeader.getClientInfo())
                            .addHeaderParam(WXForecastHeader.getUserAgent())
                            .proxy(proxy)
                            .build();
                }
            }
        }
        return smOkHttpClient;
    }

    private static WgbRetrofitService getRetrofitService(
            Proxy proxy,
            c_2.a_2 factory) {
        z_2 okHttpClient = buildOkHttpClient(proxy);

        // Without a given call adapter factory, a default one is built
        if (factory == null) {
            factory = h_2.a(Schedulers.computation());
        }

        // Each call builds a new service object, but all of them use the one shared client.
        return new u_2.b_2()
                .c(WGB_BASE_URL)
                .b(gr.a_2.f())
                .a(factory)
                .g(okHttpClient)
                .e()
                .b(WgbRetrofitService.class);
    }
}
