/*
 * Creates TwcRetrofitService instances. Every call builds a new Retrofit, but all of them share
 * one OkHttpClient, which is created lazily under double-checked locking. The proxy and the
 * API-key entry in effect at the first call are fixed into that client for the process. A later
 * proxy argument is ignored, and setApiKey only has an effect if it runs before the first
 * getService. The base URL is read from a system property on each call and defaults to
 * TWC_BASE_URL.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.twc;

import android.text.TextUtils;

import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastHeader;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import java.net.Proxy;
import java.util.AbstractMap;

import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.OkHttpClient;

public class TwcRetrofitServiceProvider {
    private static final String TWC_BASE_URL = "https://api.weather.com";
    /** A setting that points the services at another weather server, such as one on loopback. */
    public static final String TWC_URL_PROPERTY = "com.samsung.android.weather.twc.url";
    /**
     * This field is non-final so that setApiKey can swap it. The swap replaces only the reference,
     * so an entry already passed to the client builder is unaffected.
     */
    private static AbstractMap.SimpleEntry<String, String> TWC_API_KEY = new AbstractMap.SimpleEntry<>("apiKey", "YOUR_TWC_API_KEY");
    private static final AbstractMap.SimpleEntry<String, String> TWC_FORMAT = new AbstractMap.SimpleEntry<>("format", "json");
    /**
     * The field is volatile so that threads skipping the lock in buildOkHttpClient see a fully
     * built client.
     */
    private static volatile OkHttpClient smOkHttpClient = null;

    public static TwcRetrofitService getService() {
        return getService(null, WXRxCallAdapterFactory.create());
    }

    public static TwcRetrofitService getService(Proxy proxy, CallAdapter.Factory callAdapterFactory) {
        return getRetrofitService(TwcRetrofitService.class, proxy, callAdapterFactory);
    }

    private static OkHttpClient buildOkHttpClient(Proxy proxy) {
        // The outer check avoids locking once the client exists. The inner check stops two threads
        // that both saw null from each building a client.
        if (smOkHttpClient == null) {
            synchronized (TwcRetrofitServiceProvider.class) {
                if (smOkHttpClient == null) {
                    smOkHttpClient = new WXOkHttpClientBuilder()
                            .addHeaderParam(WXForecastHeader.getClientInfo())
                            .addHeaderParam(WXForecastHeader.getUserAgent())
                            .addQueryParam(TWC_API_KEY)
                            .addQueryParam(TWC_FORMAT)
                            .proxy(proxy)
                            .build();


                }
            }
        }
        return smOkHttpClient;
    }

    private static <T> T getRetrofitService(Class<T> clazz, Proxy proxy, CallAdapter.Factory callAdapterFactory) {
        // The proxy matters only on the first call; after that, the cached client is returned
        // whatever proxy is passed.
        OkHttpClient okHttpClient = buildOkHttpClient(proxy);
        // Without a given factory, fall back to the library's Rx call adapter on its scheduler
        CallAdapter.Factory mergedFactory = callAdapterFactory != null ? callAdapterFactory : RxJava3CallAdapterFactory.createWithScheduler(Schedulers.computation());

        return new Retrofit.Builder()
                .baseUrl(System.getProperty(TWC_URL_PROPERTY, TWC_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(mergedFactory)
                .client(okHttpClient).build()
                .create(clazz);
    }

    public static void setApiKey(String apiKey) {
        // A null or empty key is ignored, which keeps the previous key.
        if (!TextUtils.isEmpty(apiKey)) {
            TWC_API_KEY = new AbstractMap.SimpleEntry<>("apiKey", apiKey);
        }
    }
}
