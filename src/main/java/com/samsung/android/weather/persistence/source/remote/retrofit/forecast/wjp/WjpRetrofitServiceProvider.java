/*
 * Hands out Retrofit proxies for the Japanese forecast API, all backed by one lazily built
 * OkHttpClient. That client adds client-info and user-agent headers, plus format, version and
 * optional app id query parameters, to every request. getService builds a new Retrofit instance on
 * each call but reuses the cached client, so settings fixed at the first build stay in force for
 * the process.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp;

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

public class WjpRetrofitServiceProvider {
    private static final String WJP_BASE_URL = "https://api.jp-weathernews.com";
    private static final AbstractMap.SimpleEntry<String, String> WJP_FORMAT =
            new AbstractMap.SimpleEntry<>("format", "JSON");
    private static AbstractMap.SimpleEntry<String, String> WJP_VERSION =
            new AbstractMap.SimpleEntry<>("ver", "4");
    private static AbstractMap.SimpleEntry<String, String> WJP_APP_ID =
            new AbstractMap.SimpleEntry<>("APP_ID", "");

    /**
     * Cached client shared by every service. It is volatile so that the double-checked
     * initialisation below publishes a fully built instance to other threads.
     */
    private static volatile OkHttpClient smOkHttpClient = null;

    public static WjpRetrofitService getService() {
        return getService(null, WXRxCallAdapterFactory.create());
    }

    public static WjpRetrofitService getService(Proxy proxy, CallAdapter.Factory RxCallAdapterFactory) {
        return getRetrofitService(WjpRetrofitService.class, proxy, RxCallAdapterFactory);
    }

    private static OkHttpClient buildOkHttpClient(Proxy proxy) {
        // Only the first call builds the client. The proxy passed at that point is kept, and any
        // proxy or API key supplied later leaves the cached client unchanged.
        if (smOkHttpClient == null) {
            synchronized (WjpRetrofitServiceProvider.class) {
                if (smOkHttpClient == null) {
                    final WXOkHttpClientBuilder builder = new WXOkHttpClientBuilder()
                            .addHeaderParam(WXForecastHeader.getClientInfo())
                            .addHeaderParam(WXForecastHeader.getUserAgent())
                            .addQueryParam(WJP_FORMAT)
                            .proxy(proxy)
                            .addQueryParam(WJP_VERSION);

                    // The app id parameter is added only if setApiKey supplied a non-empty value
                    // before this first build.
                    if (!WJP_APP_ID.getValue().isEmpty()) {
                        builder.addQueryParam(WJP_APP_ID);
                    }

                    smOkHttpClient = builder.build();
                }
            }
        }
        return smOkHttpClient;
    }


    private static <T> T getRetrofitService(Class<T> retrofitService, Proxy proxy, CallAdapter.Factory RxCallAdapterFactory) {
        OkHttpClient okHttpClient = buildOkHttpClient(proxy);

        // A null factory falls back to RxJava3's adapter, which subscribes each call on the
        // computation scheduler.
        if (RxCallAdapterFactory == null) {
            RxCallAdapterFactory = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.computation());
        }

        return new Retrofit.Builder()
                .baseUrl(WJP_BASE_URL)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxCallAdapterFactory)
                .client(okHttpClient)
                .build()
                .create(retrofitService);
    }


    /**
     * Replaces the entry rather than changing it. The entry is read only while the shared client
     * is first built, so this must be called before any getService.
     */
    public static void setApiKey(String apiKey) {
        WJP_APP_ID = new AbstractMap.SimpleEntry<>("APP_ID", apiKey);
    }
}
