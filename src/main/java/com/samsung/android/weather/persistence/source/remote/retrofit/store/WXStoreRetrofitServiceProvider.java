package com.samsung.android.weather.persistence.source.remote.retrofit.store;

import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;

import er.c_2;
import er.u_2;

import fr.h_2;

import java.net.Proxy;

import io.reactivex.rxjava3.schedulers.Schedulers;

import sp.z_2;

public class WXStoreRetrofitServiceProvider {
    /**
     * Every service built here resolves its relative path against this host.
     */
    private static final String SAMSUNG_APPS_BASE_URL = "https://update.store.example";
    private static z_2 smOkHttpClient = null;

    /**
     * A null factory is not an error: getRetrofitService substitutes a default.
     */
    public static WXStoreRetrofitService getService(Proxy proxy, c_2.a_2 factory) {
        return getRetrofitService(WXStoreRetrofitService.class, proxy, factory);
    }

    public static WXStoreRetrofitService getService() {
        // Default path: no proxy, and the Rx call adapter from WXRxCallAdapterFactory.
        return getService(null, WXRxCallAdapterFactory.create());
    }

    /**
     * Builds smOkHttpClient once and returns the same instance to every caller. Only the proxy
     * passed on the first call takes effect; later proxy arguments are ignored.
     */
    private static z_2 buildOkHttpClient(Proxy proxy) {
        if (smOkHttpClient == null) {
            synchronized (WXStoreRetrofitServiceProvider.class) {
                if (smOkHttpClient == null) {
                    smOkHttpClient = new WXOkHttpClientBuilder().proxy(proxy).build();
                }
            }
        }
        return smOkHttpClient;
    }

    /**
     * Builds a new service object on every call, but all of them share the cached client.
     */
    private static <T> T getRetrofitService(Class<T> serviceClass, Proxy proxy, c_2.a_2 factory) {
        z_2 buildOkHttpClient = buildOkHttpClient(proxy);
        if (factory == null) {
            factory = h_2.a(Schedulers.computation());
        }
        return new u_2.b_2().c(SAMSUNG_APPS_BASE_URL).b(hr.a_2.f()).a(factory).g(buildOkHttpClient).e().b(serviceClass);
    }
}
