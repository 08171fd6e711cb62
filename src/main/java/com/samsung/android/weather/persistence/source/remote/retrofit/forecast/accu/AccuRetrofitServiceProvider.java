/*
 * Creates Retrofit clients for the ACCU endpoints on top of one lazily built OkHttpClient that all
 * of them share. Each getService call builds a fresh Retrofit instance with Gson conversion and an
 * Rx call adapter, but reuses the cached client. That client carries the client info and user
 * agent headers plus the key, details and metric query parameters. setApiKey only replaces the
 * static key entry, so it takes effect only if called before the first getService call.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.accu;

import android.text.TextUtils;

import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastHeader;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import java.net.Proxy;
import java.util.AbstractMap;

import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.OkHttpClient;

/**
 * ACCU - Retrofit Service Provider
 */
public class AccuRetrofitServiceProvider {
    /**
     * Written once under the class lock and read without it. Volatile makes the double-checked
     * read in buildOkHttpClient see a fully built client.
     */
    private static volatile OkHttpClient smOkHttpClient = null;

    public static AccuRetrofitService getService(Proxy proxy, CallAdapter.Factory factory) {
        return getRetrofitService(AccuRetrofitService.class, proxy, factory);
    }

    /**
     * Default entry point used by the remote service: no proxy, plus the app's own Rx call adapter
     * factory. On this path the computation-scheduler fallback in getRetrofitService is never
     * reached.
     */
    public static AccuRetrofitService getService() {
        return getService(null, WXRxCallAdapterFactory.create());
    }

    /**
     * Only the proxy passed on the first call is used; later calls return the cached client and
     * ignore their proxy argument. The query entries, ACCU_APIKEY included, are the ones current
     * at that first build.
     */
    private static OkHttpClient buildOkHttpClient(Proxy proxy) {
        if (smOkHttpClient == null) {
            synchronized (AccuRetrofitServiceProvider.class) {
                if (smOkHttpClient == null) {
                    smOkHttpClient = new WXOkHttpClientBuilder()
                                                     .addHeaderParam(WXForecastHeader.getClientInfo())
                                                     .addHeaderParam(WXForecastHeader.getUserAgent())
                                                     .addQueryParam(ACCU_APIKEY)
                                                     .addQueryParam(ACCU_DETAILS)
                                                     .addQueryParam(ACCU_METRIC)
                                                     .proxy(proxy)
                                                     .build();
                }
            }
        }

        return smOkHttpClient;
    }

    private static <T> T getRetrofitService(Class<T> serviceClass, Proxy proxy, CallAdapter.Factory factory) {
        OkHttpClient okHttpClient = buildOkHttpClient(proxy);
        // A null factory falls back to RxJava3's adapter, subscribing on the computation
        // scheduler.
        CallAdapter.Factory callAdapterFactory = factory == null ? RxJava3CallAdapterFactory.createWithScheduler(Schedulers.computation()) : factory;

        return new Retrofit.Builder()
                       .baseUrl(ACCU_BASE_URL)
                       .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                       .addCallAdapterFactory(callAdapterFactory)
                       .client(okHttpClient)
                       .build()
                       .create(serviceClass);
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so either leaves the previous
     * key in place. A new entry object replaces the old one instead of changing it, so the entry
     * the cached client was built with keeps its old value.
     */
    public static void setApiKey(String key) {
        if(!TextUtils.isEmpty(key)) {
            ACCU_APIKEY = new AbstractMap.SimpleEntry<>("apikey", key);
        }
    }

    // Default API Path & Query
    private static final String ACCU_BASE_URL = "https://api.accuweather.com";
    private static final AbstractMap.SimpleEntry<String, String> ACCU_DETAILS = new AbstractMap.SimpleEntry<>("details", "true");
    private static final AbstractMap.SimpleEntry<String, String> ACCU_METRIC = new AbstractMap.SimpleEntry<>("metric", "true");
    /**
     * Not final so that setApiKey can replace it. It holds its initial value until a non-empty key
     * is set.
     */
    private static AbstractMap.SimpleEntry<String, String> ACCU_APIKEY = new AbstractMap.SimpleEntry<>("apikey", "YOUR_ACCU_API_KEY");
}
