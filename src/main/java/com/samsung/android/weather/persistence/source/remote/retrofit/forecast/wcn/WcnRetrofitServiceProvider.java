/*
 * Builds Retrofit clients for the WCN endpoints on top of one lazily created OkHttpClient that
 * every service instance shares. The first call to getService creates that client with
 * double-checked locking. This fixes its proxy, its header values from WXForecastHeader, and its
 * format, version and (if set) app id query pairs. Each later call only builds a new Retrofit
 * wrapper around the cached client, so setApiKey has effect only when called before the first
 * getService.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wcn;

import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastHeader;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import java.net.Proxy;
import java.util.AbstractMap;

import okhttp3.OkHttpClient;

public class WcnRetrofitServiceProvider {

    private static final String WCN_BASE_URL = "https://api.cn-weathernews.cn";

    private static final AbstractMap.SimpleEntry<String, String> WCN_FORMAT =
            new AbstractMap.SimpleEntry<>("format", "JSON");
    private static AbstractMap.SimpleEntry<String, String> WCN_VERSION =
            new AbstractMap.SimpleEntry<>("ver", "2");
    private static AbstractMap.SimpleEntry<String, String> WCN_APP_ID =
            new AbstractMap.SimpleEntry<>("APP_ID", "");

    /**
     * Volatile so the double-checked lock in buildOkHttpClient publishes a fully built client to
     * other threads.
     */
    private static volatile OkHttpClient smOkHttpClient = null;

    /**
     * Uses no proxy and the shared Rx call adapter factory.
     */
    public static WcnRetrofitService getService() {
        return getService(null, WXRxCallAdapterFactory.create());
    }

    public static WcnRetrofitService getService(Proxy proxy, CallAdapter.Factory factory) {
        return getRetrofitService(WcnRetrofitService.class, proxy, factory);
    }

    /**
     * The proxy argument is read only on the first, building call; later calls return the cached
     * client whatever proxy they pass.
     */
    private static OkHttpClient buildOkHttpClient(Proxy proxy) {
        if (smOkHttpClient == null) {
            synchronized (WcnRetrofitServiceProvider.class) {
                if (smOkHttpClient == null) {
                    WXOkHttpClientBuilder builder = new WXOkHttpClientBuilder()
                            .addHeaderParam(WXForecastHeader.getClientInfo())
                            .addHeaderParam(WXForecastHeader.getUserAgent())
                            .addQueryParam(WCN_FORMAT)
                            .proxy(proxy)
                            .addQueryParam(WCN_VERSION);
                    // The app id is only sent once one has been set
                    if (!WCN_APP_ID.getValue().isEmpty()) {
                        builder.addQueryParam(WCN_APP_ID);
                    }
                    smOkHttpClient = builder.build();
                }
            }
        }
        return smOkHttpClient;
    }

    private static <T> T getRetrofitService(Class<T> service, Proxy proxy, CallAdapter.Factory factory) {
        OkHttpClient okHttpClient = buildOkHttpClient(proxy);

        // A fresh Retrofit is built per call: Gson parses bodies, and the given factory turns
        // calls into the Single types the service declares.
        return new Retrofit.Builder()
                .baseUrl(WCN_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(factory)
                .client(okHttpClient)
                .build()
                .create(service);
    }

    /**
     * Replaces the app id pair that buildOkHttpClient reads; a client that is already built keeps
     * the old value.
     */
    public static void setApiKey(String apiKey) {
        WCN_APP_ID = new AbstractMap.SimpleEntry<>("APP_ID", apiKey);
    }
}
