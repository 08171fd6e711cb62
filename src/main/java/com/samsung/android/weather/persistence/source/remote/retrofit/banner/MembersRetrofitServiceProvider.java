package com.samsung.android.weather.persistence.source.remote.retrofit.banner;

import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;

import er.c_2;
import er.u_2;

import fr.h_2;

import java.net.Proxy;

import io.reactivex.rxjava3.schedulers.Schedulers;

import sp.z_2;

public class MembersRetrofitServiceProvider {

    private static final String BANNERS_STG_URL = "https://promo-staging.example";
    private static final String BANNERS_PRD_URL = "https://promo.example";

    /**
     * A null factory is allowed; getRetrofitService then builds a default one in its place.
     */
    public static MembersRetrofitService getService(Proxy proxy, c_2.a_2 factory, int server) {
        return getRetrofitService(MembersRetrofitService.class, proxy, factory, server);
    }

    public static MembersRetrofitService getService(int server) {
        return getService(null, WXRxCallAdapterFactory.create(), server);
    }

    /**
     * A new client is built on every call, unlike the remote-config provider, which keeps one
     * shared client.
     */
    private static z_2 buildOkHttpClient(Proxy proxy) {
        // Passes every request on as a rebuilt copy of itself
        return new WXOkHttpClientBuilder().addInterceptor(
                chain -> chain.c(chain.b().h().b())
        ).proxy(proxy).build();
    }

    private static <T> T getRetrofitService(Class<T> type, Proxy proxy, c_2.a_2 factory, int server) {
        z_2 okHttpClient = buildOkHttpClient(proxy);
        factory = factory == null ? h_2.a(Schedulers.computation()) : factory;

        // Only server 1 selects the production URL; 0, 2 or any other value goes to staging. In
        // remote config, 2 is the production value.
        return (T) new u_2.b_2()
                .c(server == 1 ? BANNERS_PRD_URL : BANNERS_STG_URL)
                .b(gr.a_2.f())
                .a(factory)
                .g(okHttpClient)
                .e().b(type);
    }
}
