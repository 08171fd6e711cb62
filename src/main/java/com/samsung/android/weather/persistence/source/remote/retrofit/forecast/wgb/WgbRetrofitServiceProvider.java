/*
 * Builds the Retrofit service for the WGB banner endpoint over one OkHttpClient that is created
 * lazily on first use and then shared. The client carries header values from WXForecastHeader and
 * the proxy from that first call. getService with no arguments passes the shared Rx call adapter
 * factory. The two-argument form also accepts null, in which case an RxJava3 factory on the
 * computation scheduler is used.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wgb;

import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastHeader;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import java.net.Proxy;

import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.OkHttpClient;

public class WgbRetrofitServiceProvider {

    private static final String WGB_BASE_URL = "https://news-banner-api.example";

    /**
     * Volatile so the double-checked lock in buildOkHttpClient publishes the finished client to
     * every thread.
     */
    private static volatile OkHttpClient smOkHttpClient = null;

    public static WgbRetrofitService getService() {
        return getService(null, WXRxCallAdapterFactory.create());
    }

    public static WgbRetrofitService getService(Proxy proxy, CallAdapter.Factory factory) {
        return getRetrofitService(proxy, factory);
    }

    /**
     * Only the first call reads proxy; later calls get the cached client.
     */
    private static OkHttpClient buildOkHttpClient(Proxy proxy) {
        if (smOkHttpClient == null) {
            synchronized (WgbRetrofitServiceProvider.class) {
                if (smOkHttpClient == null) {
                    // Only header values and the proxy are set here; no query pairs are added to
                    // requests.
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
            CallAdapter.Factory factory) {
        OkHttpClient okHttpClient = buildOkHttpClient(proxy);

        // Without a given call adapter factory, a default one is built
        if (factory == null) {
            factory = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.computation());
        }

        // Each call builds a new Retrofit around the shared client, with Gson parsing the banner
        // list.
        return new Retrofit.Builder()
                .baseUrl(WGB_BASE_URL)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(factory)
                .client(okHttpClient)
                .build()
                .create(WgbRetrofitService.class);
    }
}
