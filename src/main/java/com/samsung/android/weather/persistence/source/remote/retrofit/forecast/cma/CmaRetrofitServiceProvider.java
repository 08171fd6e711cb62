/*
 * Builds Retrofit proxies of CmaRetrofitService for three kinds of request. Forecast and geo
 * proxies share one flow: the request time is taken once and a full URL holding that time and the
 * long app id is HMAC-signed. An OkHttp client is then built that adds the same time, the short
 * app id and the signature to every call. Search proxies skip signing and carry client-info and
 * user-agent headers instead. Every path applies the caller's trust manager when it supplies an
 * SSL context, and each decodes JSON with Gson.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.cma;

import android.net.Uri;
import android.util.Base64;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;
import com.samsung.android.weather.persistence.source.remote.service.WXTrustManager;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastHeader;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

public class CmaRetrofitServiceProvider {

    private static String CMA_APP_ID_SHORT = "YOUR_CMA_APP_ID_SHORT";
    private static String CMA_APP_ID = "YOUR_CMA_APP_ID";

    private static String CMA_PRIVATE_KEY = "YOUR_CMA_PRIVATE_KEY";
    private static String CMA_PRIVATE_KEY_ALGORITHM = "HmacSHA1";
    private static String CMA_DATE_FORAMT = "yyyyMMddHHmm";

    /**
     * Sent as the appid query parameter on every signed request, while the signed URL itself
     * carries the long CMA_APP_ID.
     */
    private static AbstractMap.SimpleEntry<String, String> CMA_API_SHORT_KEY =
            new AbstractMap.SimpleEntry<>("appid", CMA_APP_ID_SHORT);

    private static  final String CMA_BASE_URL = "http://webapi.weather.com.cn";
    private static  final String CMA_GEO_URL = "http://geo.weathercn.com";

    /**
     * Chooses the host in getRetrofitService; any value other than URL_TYPE_GEO selects the
     * forecast host.
     */
    private static int URL_TYPE_BASE = 0;
    private static int URL_TYPE_GEO = 1;

    /**
     * Values for the type query parameter, which also goes into the URL signed in
     * getForecastService.
     */
    public static final String CONTENT_TYPE_AIR = "air";
    public static final String CONTENT_TYPE_FORECAST = "forecast";
    public static final String CONTENT_TYPE_FORECAST3H = "forecast3h";
    public static final String CONTENT_TYPE_INDEX = "index";
    public static final String CONTENT_TYPE_INDEX_UV = "indexuv";
    public static final String CONTENT_TYPE_OBSERVE = "observe";
    public static final String CONTENT_TYPE_PAST_WEATHER = "pastweather";
    public static final String CONTENT_TYPE_TEMP = "temp";

    public static void setApiKey(String apiKey) {
    }

    /**
     * The returned proxy's client is signed for this exact location, content type and minute, so
     * its calls should pass the same areaid and type; another pair or a later minute needs a new
     * proxy.
     */
    public static CmaRetrofitService getForecastService(String contentType,
                                                        String location,
                                                        WXTrustManager trustManager) {
        // Taken once so that the signed URL and the date parameter added by the client hold the
        // same minute.
        String date = getRequestDate();
        // This exact text, with its parameter order, is what gets signed, so changing the order or
        // any value changes the key.
        String fullUrl = String.format(CMA_BASE_URL + "/data/?areaid=%s&type=%s&date=%s&appid=%s", location, contentType, date, CMA_APP_ID);
        return getRetrofitService(CmaRetrofitService.class, null,
                WXRxCallAdapterFactory.create(), trustManager, URL_TYPE_BASE, date, fullUrl);
    }

    public static CmaRetrofitService getGeoService(String lat, String lon,
                                                   WXTrustManager trustManager) {
        String date = getRequestDate();
        // Lists lon before lat, unlike the geolocation method's parameters; this string is used
        // only for signing.
        String fullUrl = String.format(CMA_GEO_URL + "/ag9/?lon=%s&lat=%s&date=%s&appid=%s", lon, lat, date, CMA_APP_ID);
        return getRetrofitService(CmaRetrofitService.class, null,
                WXRxCallAdapterFactory.create(), trustManager, URL_TYPE_GEO, date, fullUrl);
    }

    public static CmaRetrofitService getSearchService(String location,
                                                      WXTrustManager trustManager) {
        // Search needs no request time or signature, so one proxy can serve any city name.
        return getSearchService(CmaRetrofitService.class,
                null, WXRxCallAdapterFactory.create(), trustManager);
    }

    private static <T> T getSearchService(Class<T> serviceType, Proxy proxy,
                                          CallAdapter.Factory factory,
                                          WXTrustManager trustManager) {
        OkHttpClient okClient = buildOkHttpSearchClient(trustManager, proxy);

        // A null factory falls back to an RxJava3 adapter that runs calls on the computation
        // scheduler.
        if (factory == null) {
            factory = RxJava3CallAdapterFactory.createWithScheduler(io.reactivex.rxjava3.schedulers.Schedulers.computation());
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CMA_BASE_URL)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(factory)
                .client(okClient).build();

        return retrofit.create(serviceType);
    }

    private static <T> T getRetrofitService(Class<T> serviceType, Proxy proxy,
                                            CallAdapter.Factory factory,
                                            WXTrustManager trustManager,
                                            int urlType, String date, String fullUrl) {
        OkHttpClient okClient = buildOkHttpClient(trustManager, proxy, date, fullUrl);

        if (factory == null) {
            factory = RxJava3CallAdapterFactory.createWithScheduler(io.reactivex.rxjava3.schedulers.Schedulers.computation());
        }
        String baseUrl = (urlType == URL_TYPE_GEO) ? CMA_GEO_URL : CMA_BASE_URL;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(factory)
                .client(okClient).build();

        return retrofit.create(serviceType);
    }

    private static OkHttpClient buildOkHttpClient(WXTrustManager trustManager,
                                                  Proxy proxy, String date, String fullUrl) {
        // Stays empty when UTF-8 encoding throws, and the key parameter is then sent blank.
        String signature = "";
        try {
            signature = signature(fullUrl);
        } catch (UnsupportedEncodingException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }

        WXOkHttpClientBuilder builder = new WXOkHttpClientBuilder();
        // These parameters are added to every request made through this client; key is marked
        // encoded because signature() has already percent-escaped it.
        builder = builder.addQueryParam("date", date)
                .addQueryParam(CMA_API_SHORT_KEY)
                .addEncodedQueryParam("key", signature);

        // Without a trust manager or an SSL context, only a log line is written and the builder
        // keeps its own socket settings.
        if (trustManager != null) {
            final SSLContext sslContext = trustManager.getSSLContext();
            if (sslContext != null) {
                builder.sslSocketFactory(sslContext.getSocketFactory(),
                        trustManager.getX509TrustManager());
            } else {
                SLog.i("", "buildOkHttpClient] sslContext is null");
            }
        }else{
            SLog.i("", "buildOkHttpClient] TrustManager is null");
        }
        return builder.build();
    }

    private static OkHttpClient buildOkHttpSearchClient(WXTrustManager trustManager,
                                                  Proxy proxy) {
        WXOkHttpClientBuilder builder = new WXOkHttpClientBuilder();

        if (trustManager != null) {
            final SSLContext sslContext = trustManager.getSSLContext();
            if (sslContext != null) {
                builder.sslSocketFactory(sslContext.getSocketFactory(),
                        trustManager.getX509TrustManager());
            } else {
                SLog.i("", "buildOkHttpClientSearch] sslContext is null");
            }
        }else{
            SLog.i("", "buildOkHttpClientSearch] TrustManager is null");
        }

        // Search requests carry these headers instead of the date, appid and key parameters.
        builder = builder.addHeaderParam(WXForecastHeader.getClientInfo())
                .addHeaderParam(WXForecastHeader.getUserAgent());

        return builder.build();
    }

    private static String getRequestDate() {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sForecastQueryDate = new SimpleDateFormat(CMA_DATE_FORAMT, Locale.ENGLISH);
        // The result has twelve digits, from year to minute, in UTC+8 whatever the device zone is;
        // two calls in the same minute give the same string.
        sForecastQueryDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sForecastQueryDate.format(System.currentTimeMillis());
    }

    private static String signature(String urlAddress) throws UnsupportedEncodingException {
        // HMAC-SHA1 is keyed with the UTF-8 bytes of the private key and computed over the UTF-8
        // bytes of the full URL.
        byte[] privateKey = CMA_PRIVATE_KEY.getBytes("utf-8");
        SecretKeySpec signingKey = new SecretKeySpec(privateKey, CMA_PRIVATE_KEY_ALGORITHM);
        byte[] signaturedata = urlAddress.getBytes("utf-8");

        Mac mac = null;
        try {
            mac = Mac.getInstance(CMA_PRIVATE_KEY_ALGORITHM);
            mac.init(signingKey);
            signaturedata = mac.doFinal(signaturedata);
        } catch (NoSuchAlgorithmException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        } catch (InvalidKeyException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }

        // A 20-byte SHA-1 MAC gives 28 Base64 characters ending in one "=", and Base64.DEFAULT
        // adds a line break that trim removes. Uri.encode then escapes "+", "/" and "=" (the pad
        // becomes %3D), so the value can go in as an encoded query parameter.
        return Uri.encode((new String(Base64.encode(signaturedata, Base64.DEFAULT)).trim()));
    }
}
