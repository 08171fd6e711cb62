/*
 * Builds the Retrofit proxy for remote configuration. Both getRemoteConfigFactory overloads end in
 * the generic builder, which reuses one lazily created OkHttp client for the life of the process.
 * The builder always targets the single base URL: server is accepted but never changes the URL. A
 * new Retrofit instance and proxy are still built on each call.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.config;

import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import java.net.Proxy;

import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.OkHttpClient;

public class WXRemoteConfigRetrofitServiceProvider {

    /**
     * volatile lets the double-checked lock below publish a fully built client to every thread
     * that reads it without locking.
     */
    private static volatile OkHttpClient smOkHttpClient;
    private static final String BASE_URL = "https://config.example";

    public static WXRemoteConfigRetrofitService getRemoteConfigFactory(Proxy proxy, CallAdapter.Factory factory, int server) {
        return getRetrofitService(WXRemoteConfigRetrofitService.class, proxy, factory, server);
    }

    public static WXRemoteConfigRetrofitService getRemoteConfigFactory(int server) {
        return getRemoteConfigFactory(null, WXRxCallAdapterFactory.create(), server);
    }

    private static OkHttpClient buildOkHttpClient(Proxy proxy) {
        if (smOkHttpClient == null) {
            synchronized (WXRemoteConfigRetrofitServiceProvider.class) {
                if (smOkHttpClient == null) {
                    // Only the proxy given on the first call reaches the client; later calls get
                    // this same client whatever proxy they pass.
                    smOkHttpClient = new WXOkHttpClientBuilder().proxy(proxy).build();
                }
            }
        }

        return smOkHttpClient;
    }

    private static <T> T getRetrofitService(Class<T> type, Proxy proxy, CallAdapter.Factory factory, int server) {
        OkHttpClient okHttpClient = buildOkHttpClient(proxy);
        // A null factory falls back to RxJava3's adapter on the computation scheduler; the
        // no-argument overload passes the project adapter instead.
        factory = factory == null ? RxJava3CallAdapterFactory.createWithScheduler(Schedulers.computation()) : factory;

        return (T) new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(factory)
                .client(okHttpClient)
                .build()
                .create(type);
    }
}
