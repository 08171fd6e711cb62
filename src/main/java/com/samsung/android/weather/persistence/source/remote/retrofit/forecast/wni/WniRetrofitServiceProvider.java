/*
 * Builds Retrofit proxies for the remote service over one shared OkHttp client. That client is
 * created lazily on the first getService call, with headers, format and version parameters, and an
 * app-id parameter when one is set. Every later call reuses it unchanged. Because of this,
 * setApiKey only takes effect if it runs before the first getService call, and the proxy passed on
 * that first call is the only one ever used.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wni;

public class WniRetrofitServiceProvider {
    private static final String WNI_BASE_URL = "https://galaxy.kr-weathernews.com";
    private static final java.util.AbstractMap.SimpleEntry<String, String> WNI_FORMAT =
            new java.util.AbstractMap.SimpleEntry<>("format", "JSON");
    /**
     * This field is read only when the shared client is first built.
     */
    private static java.util.AbstractMap.SimpleEntry<String, String> WNI_VERSION =
            new java.util.AbstractMap.SimpleEntry<>("ver", "2");
    /**
     * Starts empty, which keeps APP_ID off requests until setApiKey supplies a non-empty key.
     */
    private static java.util.AbstractMap.SimpleEntry<String, String> WNI_APP_ID =
            new java.util.AbstractMap.SimpleEntry<>("APP_ID", "");

    private static okhttp3.OkHttpClient smOkHttpClient = null;

    /**
     * WNI RetrofitService Getter
     */
    public static WniRetrofitService getService() {
        // Passes no proxy and the project's own Rx call adapter factory, so the RxJava3 fallback
        // below is not used on this path.
        return getService(null,
            com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory.create());
    }

    /**
     * WNI RetrofitService Getter
     *
     * @param proxy    Proxy
     * @param callFact CallAdapter Factory
     */
    public static WniRetrofitService getService(java.net.Proxy proxy, retrofit2.CallAdapter.Factory callFact) {
        return getRetrofitService(WniRetrofitService.class, proxy, callFact);
    }

    private static okhttp3.OkHttpClient buildOkHttpClient(java.net.Proxy proxy) {
        // Double-checked locking: the outer test skips the lock once the client exists, and the
        // inner test stops two threads that both saw null from building it twice.
        if (smOkHttpClient == null) {
            synchronized (WniRetrofitServiceProvider.class) {
                if (smOkHttpClient == null) {
                    com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder okHttpClientBuilder =
                            new com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder()
                                    .addHeaderParam(com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastHeader.getClientInfo())
                                    .addHeaderParam(com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastHeader.getUserAgent())
                                    .addQueryParam(WNI_FORMAT)
                                    .proxy(proxy)
                                    .addQueryParam(WNI_VERSION);

                    // A null key from setApiKey would make isEmpty throw here, so the key must not
                    // be null.
                    if (!WNI_APP_ID.getValue().isEmpty()) {
                        okHttpClientBuilder.addQueryParam(WNI_APP_ID);
                    }
                    smOkHttpClient = okHttpClientBuilder.build();
                }
            }
        }
        return smOkHttpClient;
    }

    private static <T> T getRetrofitService(Class<T> serviceClass, java.net.Proxy proxy, retrofit2.CallAdapter.Factory callFact) {
        okhttp3.OkHttpClient okHttpClient = buildOkHttpClient(proxy);
        if (callFact == null) {
            // This fallback applies only when the factory is null; the scheduler variant
            // subscribes each call on the computation scheduler.
            callFact = retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.createWithScheduler(io.reactivex.rxjava3.schedulers.Schedulers.computation());
        }
        // A new Retrofit instance is built on every call, but all of them share the cached client.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(WNI_BASE_URL)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(callFact)
                .client(okHttpClient)
                .build()
                .create(serviceClass);
    }

    /**
     * Set the query parameter to add in API request.
     */
    public static void setApiKey(String appKey) {
        WNI_APP_ID = new java.util.AbstractMap.SimpleEntry<>("APP_ID", appKey);
    }
}
