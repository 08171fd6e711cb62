/*
 * Builds the Retrofit client for the update-check interface. Each getService call makes a new
 * Retrofit instance with an XML converter, a call adapter and one process-wide OkHttpClient.
 * Because that client is shared, services from every call use the same connection settings.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.store;

import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import java.net.Proxy;

import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.OkHttpClient;

public class WXStoreRetrofitServiceProvider {
    private static final String SAMSUNG_APPS_BASE_URL = "https://update.store.example";
    /**
     * Created lazily once and then shared; volatile so the double-checked read in
     * buildOkHttpClient sees a fully built client.
     */
    private static volatile OkHttpClient smOkHttpClient = null;

    public static WXStoreRetrofitService getService(Proxy proxy, CallAdapter.Factory factory) {
        return getRetrofitService(WXStoreRetrofitService.class, proxy, factory);
    }

    public static WXStoreRetrofitService getService() {
        return getService(null, WXRxCallAdapterFactory.create());
    }

    /**
     * Only the first call builds the client, so the proxy passed then is the one kept and proxies
     * passed later have no effect.
     */
    private static OkHttpClient buildOkHttpClient(Proxy proxy) {
        if (smOkHttpClient == null) {
            synchronized (WXStoreRetrofitServiceProvider.class) {
                if (smOkHttpClient == null) {
                    smOkHttpClient = new WXOkHttpClientBuilder().proxy(proxy).build();
                }
            }
        }
        return smOkHttpClient;
    }

    private static <T> T getRetrofitService(Class<T> serviceClass, Proxy proxy, CallAdapter.Factory factory) {
        OkHttpClient buildOkHttpClient = buildOkHttpClient(proxy);
        if (factory == null) {
            // With no factory given, calls are wrapped as RxJava 3 types that run on the
            // computation scheduler.
            factory = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.computation());
        }
        return new Retrofit.Builder().baseUrl(SAMSUNG_APPS_BASE_URL).addConverterFactory(SimpleXmlConverterFactory.create()).addCallAdapterFactory(factory).client(buildOkHttpClient).build().create(serviceClass);
    }
}
