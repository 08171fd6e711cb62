package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp;

import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastHeader;

import er.c_2;
import er.u_2;

import fr.h_2;

import java.net.Proxy;
import java.util.AbstractMap;

import io.reactivex.rxjava3.schedulers.Schedulers;

import sp.z_2;

/**
 * Every getService call makes a new service object, but all of them share one HTTP client.
 */
public class WjpRetrofitServiceProvider {
    private static final String WJP_BASE_URL = "https://api.jp-weathernews.com";
    private static final AbstractMap.SimpleEntry<String, String> WJP_FORMAT =
            new AbstractMap.SimpleEntry<>("format", "JSON");
    private static AbstractMap.SimpleEntry<String, String> WJP_VERSION =
            new AbstractMap.SimpleEntry<>("ver", "4");
    private static AbstractMap.SimpleEntry<String, String> WJP_APP_ID =
            new AbstractMap.SimpleEntry<>("APP_ID", "");

    private static z_2 smOkHttpClient = null;

    public static WjpRetrofitService getService() {
        return getService(null, WXRxCallAdapterFactory.create());
    }

    public static WjpRetrofitService getService(Proxy proxy, c_2.a_2 RxCallAdapterFactory) {
        return getRetrofitService(WjpRetrofitService.class, proxy, RxCallAdapterFactory);
    }

    private static z_2 buildOkHttpClient(Proxy proxy) {
        // The client is built only once. The proxy and APP_ID seen on the first call stay for all
        // later calls, so setApiKey must run before the first getService.
        if (smOkHttpClient == null) {
            synchronized (WjpRetrofitServiceProvider.class) {
                if (smOkHttpClient == null) {
                    final WXOkHttpClientBuilder builder = new WXOkHttpClientBuilder()
                            .addHeaderParam(WXForecastHeader.getClientInfo())
                            .addHeaderParam(WXForecastHeader.getUserAgent())
                            .addQueryParam(WJP_FORMAT)
                            .proxy(proxy)
                            .addQueryParam(WJP_VERSION);

                    // An empty key leaves APP_ID out of the query entirely rather than sending it
                    // blank.
                    if (!WJP_APP_ID.getValue().isEmpty()) {
                        builder.addQueryParam(WJP_APP_ID);
                    }

                    smOkHttpClient = builder.build();
                }
            }
        }
        return smOkHttpClient;
    }


    private static <T> T getRetrofitService(Class<T> retrofitService, Proxy proxy, c_2.a_2 RxCallAdapterFactory) {
        z_2 okHttpClient = buildOkHttpClient(proxy);

        // A null factory is replaced with a fallback built here.
        if (RxCallAdapterFactory == null) {
            RxCallAdapterFactory = h_2.a(Schedulers.computation());
        }

        return new u_2.b_2()
                .c(WJP_BASE_URL)
                .b(gr.a_2.f())
                .a(RxCallAdapterFactory)
                .g(okHttpClient)
                .e()
                .b(retrofitService);
    }


    /**
     * Has no effect on a client that is already built.
     */
    public static void setApiKey(String apiKey) {
        WJP_APP_ID = new AbstractMap.SimpleEntry<>("APP_ID", apiKey);
    }
}
