package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wcn;

import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastHeader;

import er.c_2;
import er.u_2;

import gr.a_2;

import java.net.Proxy;
import java.util.AbstractMap;

import sp.z_2;

public class WcnRetrofitServiceProvider {

    private static final String WCN_BASE_URL = "https://api.cn-weathernews.cn";

    /**
     * Format and version go out as query parameters on every request of the shared client.
     */
    private static final AbstractMap.SimpleEntry<String, String> WCN_FORMAT =
            new AbstractMap.SimpleEntry<>("format", "JSON");
    private static AbstractMap.SimpleEntry<String, String> WCN_VERSION =
            new AbstractMap.SimpleEntry<>("ver", "2");
    private static AbstractMap.SimpleEntry<String, String> WCN_APP_ID =
            new AbstractMap.SimpleEntry<>("APP_ID", "");

    /**
     * Built on the first request and then reused for all later ones. The proxy and app id of that
     * first build stay fixed.
     */
    private static z_2 smOkHttpClient = null;

    public static WcnRetrofitService getService() {
        return getService(null, WXRxCallAdapterFactory.create());
    }

    /**
     * The factory is used as given. Unlike the banner provider, no default is put in for null
     * here.
     */
    public static WcnRetrofitService getService(Proxy proxy, c_2.a_2 factory) {
        return getRetrofitService(WcnRetrofitService.class, proxy, factory);
    }

    /**
     * Only the first call builds the client. Later calls return it and ignore their proxy
     * argument.
     */
    private static z_2 buildOkHttpClient(Proxy proxy) {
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

    private static <T> T getRetrofitService(Class<T> service, Proxy proxy, c_2.a_2 factory) {
        z_2 okHttpClient = buildOkHttpClient(proxy);

        return new u_2.b_2()
                .c(WCN_BASE_URL)
                .b(a_2.f())
                .a(factory)
                .g(okHttpClient)
                .e()
                .b(service);
    }

    /**
     * Must run before the first getService call. Once the client exists, a new entry replaces only
     * this field and is never sent.
     */
    public static void setApiKey(String apiKey) {
        WCN_APP_ID = new AbstractMap.SimpleEntry<>("APP_ID", apiKey);
    }
}
