/*
 * Builds the Retrofit proxy for the banner endpoint. Both getService overloads funnel into one
 * generic builder. That builder creates an OkHttp client, picks a call adapter, and chooses one of
 * two base URLs from the server number. No state is kept, so every call builds a new client,
 * Retrofit instance and service proxy.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.banner;

import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import java.net.Proxy;

import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.OkHttpClient;

public class MembersRetrofitServiceProvider {

    /**
     * Base URL for every server value other than 1, including 0 and negative numbers.
     */
    private static final String BANNERS_STG_URL = "https://promo-staging.example";
    private static final String BANNERS_PRD_URL = "https://promo.example";

    public static MembersRetrofitService getService(Proxy proxy, CallAdapter.Factory factory, int server) {
        return getRetrofitService(MembersRetrofitService.class, proxy, factory, server);
    }

    /**
     * No proxy is passed, and the project's own Rx adapter is used, so the null-factory fallback
     * below is not reached from here.
     */
    public static MembersRetrofitService getService(int server) {
        return getService(null, WXRxCallAdapterFactory.create(), server);
    }

    private static OkHttpClient buildOkHttpClient(Proxy proxy) {
        // Passes every request on as a rebuilt copy of itself
        return new WXOkHttpClientBuilder().addInterceptor(
                chain -> chain.proceed(chain.request().newBuilder().build())
        ).proxy(proxy).build();
    }

    private static <T> T getRetrofitService(Class<T> type, Proxy proxy, CallAdapter.Factory factory, int server) {
        OkHttpClient okHttpClient = buildOkHttpClient(proxy);
        // A null factory falls back to RxJava3's adapter bound to the computation scheduler, so
        // requests are subscribed on that pool.
        factory = factory == null ? RxJava3CallAdapterFactory.createWithScheduler(Schedulers.computation()) : factory;

        // Only server == 1 selects production. For example, 1 gives the production URL, while 0 or
        // 2 give staging.
        return (T) new Retrofit.Builder()
                .baseUrl(server == 1 ? BANNERS_PRD_URL : BANNERS_STG_URL)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(factory)
                .client(okHttpClient)
                .build().create(type);
    }
}
