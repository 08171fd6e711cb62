package com.samsung.android.weather.persistence.source.remote.retrofit.config;

import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;

import er.c_2;
import er.u_2;

import fr.h_2;

import java.net.Proxy;

import io.reactivex.rxjava3.schedulers.Schedulers;

import sp.z_2;

public class WXRemoteConfigRetrofitServiceProvider {

    /**
     * Shared by every service this provider builds; it is created once, on first use.
     */
    private static z_2 smOkHttpClient;
    private static final String BASE_URL = "https://config.example";

    public static WXRemoteConfigRetrofitService getRemoteConfigFactory(Proxy proxy, c_2.a_2 factory, int server) {
        return getRetrofitService(WXRemoteConfigRetrofitService.class, proxy, factory, server);
    }

    public static WXRemoteConfigRetrofitService getRemoteConfigFactory(int server) {
        return getRemoteConfigFactory(null, WXRxCallAdapterFactory.create(), server);
    }

    private static z_2 buildOkHttpClient(Proxy proxy) {
        // Only the first caller's proxy reaches the client; proxies passed on later calls are
        // ignored once it exists.
        if (smOkHttpClient == null) {
            synchronized (WXRemoteConfigRetrofitServiceProvider.class) {
                if (smOkHttpClient == null) {
                    smOkHttpClient = new WXOkHttpClientBuilder().proxy(proxy).build();
                }
            }
        }

        return smOkHttpClient;
    }

    private static <T> T getRetrofitService(Class<T> type, Proxy proxy, c_2.a_2 factory, int server) {
        // server does not change the host; every request goes to BASE_URL, and the path carries
        // the server instead.
        z_2 okHttpClient = buildOkHttpClient(proxy);
        factory = factory == null ? h_2.a(Schedulers.computation()) : factory;

        return (T) new u_2.b_2()
                .c(BASE_URL)
                .b(gr.a_2.f())
                .a(factory)
                .g(okHttpClient)
                .e()
                .b(type);
    }
}
