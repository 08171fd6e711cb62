/*
 * Builds HuaRetrofitService instances whose OkHttp client adds client-info and user-agent headers
 * and three query parameters: the API key, a UTC request time, and an accessKey. The accessKey is
 * the Base64 form of an HMAC-MD5 signature over the API key, the content-type name and that same
 * time. The caller's content-type index picks the name that is signed. getRetrofitService then
 * joins the client, a Gson converter and an Rx call adapter on the fixed base URL. The API key is
 * shared static state that setApiKey replaces. CoordinateInterpreter separately shifts WGS84
 * coordinates to GCJ02 before geoposition lookups.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.hua;

import android.text.format.DateFormat;
import android.util.Base64;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXOkHttpClientBuilder;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRxCallAdapterFactory;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastHeader;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractMap;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.OkHttpClient;

public class HuaRetrofitServiceProvider {

    /**
     * Each constant is an index into CONTENT_TYPES and must match its order. For example, 4
     * selects "forecasts24hour".
     */
    public static final int CONTENT_TYPE_AIRQUALITY = 0;
    public static final int CONTENT_TYPE_ALERTS = 1;
    public static final int CONTENT_TYPE_CURRENTCONDITIONS = 2;
    public static final int CONTENT_TYPE_FORECASTS10DAY = 3;
    public static final int CONTENT_TYPE_FORECASTS24HOUR = 4;
    public static final int CONTENT_TYPE_INDICES = 5;
    public static final int CONTENT_TYPE_INDICES10DAY = 6;
    public static final int CONTENT_TYPE_LOCATIONS = 7;
    public static final int CONTENT_TYPE_TOPCITIES = 8;
    public static final int CONTENT_TYPE_TRANSLATIONS = 9;
    public static final int CONTENT_TYPE_FORECASTS = 10;

    /**
     * Used only as the HMAC key in signature.
     */
    private static String HCN_SECRET_KEY = "YOUR_HCN_SECRET_KEY";
    /**
     * The entry key is the query parameter name. The value is sent as-is and is also the first
     * part of the signed string. setApiKey replaces the whole entry, and later built services use
     * the new key.
     */
    private static AbstractMap.SimpleEntry<String, String> HCN_API_KEY = new AbstractMap.SimpleEntry<>("apikey", "YOUR_HCN_API_KEY");

    private static String[] CONTENT_TYPES = new String[]{
            "airquality",
            "alerts",
            "currentconditions",
            "forecasts10day",
            "forecasts24hour",
            "indices",
            "indices10day",
            "locations",
            "topcities",
            "translations",
            "forecasts"
    };

    private static final String HUA_BASE_URL = "https://api.weathercn.com";

    public static HuaRetrofitService getHuaWeatherRetrofitService(int contentType) {
        // Passes no proxy and the project's own Rx call adapter, so this path never reaches the
        // null-factory fallback in getRetrofitService.
        return getHuaWeatherRetrofitService(contentType, null, WXRxCallAdapterFactory.create());
    }

    public static HuaRetrofitService getHuaWeatherRetrofitService(
            int contentType,
            Proxy proxy,
            CallAdapter.Factory factory) {
        return getRetrofitService(contentType, HuaRetrofitService.class, proxy, factory);
    }

    /**
     * The timestamp is read once, and that same string is both signed and sent as requestDate, so
     * the two always match. The signed text joins three parts with CRLF; for
     * CONTENT_TYPE_LOCATIONS they are the key, "locations" and the time. A contentType outside
     * 0..10 throws ArrayIndexOutOfBoundsException.
     */
    private static OkHttpClient buildOkHttpClient(int contentType, Proxy proxy) {
        String utcTimeStr = getUTCTimeStr();
        String jointKey = HCN_API_KEY.getValue() + "\r\n" + CONTENT_TYPES[contentType] + "\r\n" + utcTimeStr;
        String signed_jointKey = "";
        try {
            signed_jointKey = Base64.encodeToString(signature(jointKey, HCN_SECRET_KEY), Base64.NO_WRAP);
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }

        return new WXOkHttpClientBuilder()
                .addHeaderParam(WXForecastHeader.getClientInfo())
                .addHeaderParam(WXForecastHeader.getUserAgent())
                .addQueryParam(HCN_API_KEY)
                .addQueryParam("requestDate", utcTimeStr)
                .addQueryParam("accessKey", signed_jointKey)
                .proxy(proxy)
                .build();
    }

    /**
     * Returns {lat, lon}. Points outside the box that CoordinateInterpreter checks come back
     * unchanged.
     */
    public static double[] getHuaLocationCoordinate(String lat, String lon) {
        return CoordinateInterpreter.convertWGSToGCJ(lat, lon);
    }

    private static <T> T getRetrofitService(
            int contentType,
            Class<T> service,
            Proxy proxy,
            CallAdapter.Factory factory) {

        // Each service gets a new client, and so a new timestamp and signature. A service instance
        // that is kept and reused keeps sending the time at which it was created.
        OkHttpClient okHttpClient = buildOkHttpClient(contentType, proxy);
        // Reached only when a caller passes null to the three-argument overload. Results are then
        // delivered on the computation scheduler.
        if (factory == null) {
            factory = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.computation());
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HUA_BASE_URL)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(factory)
                .client(okHttpClient)
                .build();
        return retrofit.create(service);
    }

    /**
     * Subtracts the zone and DST offsets from local time to get UTC and formats it as twelve
     * digits, yyyyMMddkkmm. It then drops the last digit, so the eleven-character result is the
     * same for a whole ten-minute block; minutes 40 to 49 all end in 4.
     */
    private static String getUTCTimeStr() {
        Calendar calendarNow = Calendar.getInstance(Locale.getDefault());
        calendarNow.add(Calendar.MILLISECOND, -(calendarNow.get(Calendar.ZONE_OFFSET) + calendarNow.get(Calendar.DST_OFFSET)));
        String utcTimeStr = DateFormat.format("yyyyMMddkkmm", calendarNow).toString();
        String requestDate = utcTimeStr.substring(0, utcTimeStr.length() - 1);
        return requestDate;
    }

    public static void setApiKey(String apiKey) {
        HCN_API_KEY = new AbstractMap.SimpleEntry<>("apikey", apiKey);
    }

    public static void setAppID(String appID) {
        // not used in HCN client
    }

    /**
     * Computes HMAC-MD5 over the UTF-8 bytes of data, keyed with the UTF-8 bytes of key. It
     * returns the raw 16-byte digest, which the caller Base64-encodes without line wrapping.
     */
    private static byte[] signature(String data, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        byte[] keyBytes = key.getBytes("utf-8");
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacMD5");
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(data.getBytes("utf-8"));
        return rawHmac;
    }

    /**
     * Implementation of WGS84 -> GCJ02 algorithm.<br/>
     */
    public static class CoordinateInterpreter {
        private static final double SEMI_MAJOR_AXIS = 6378245;
        private static final double ECCENTRICITY_SQUARED = 0.006693421622965943;

        /**
         * Parses both strings with Double.valueOf, so a null or non-numeric value throws before
         * any conversion.
         */
        public static double[] convertWGSToGCJ(String lat, String lon) {
            return convertWGSToGCJ(Double.valueOf(lat).doubleValue(), Double.valueOf(lon).doubleValue());
        }

        /**
         * Copies the inputs into one {lat, lon} array used by both the range check and the shift.
         * Points outside the box are returned unchanged.
         */
        public static double[] convertWGSToGCJ(double lat, double lon) {
            double[] latLon = new double[2];
            latLon[0] = lat;
            latLon[1] = lon;

            if (outOfChina(latLon)) {
                return latLon;
            }

            return convertWGSToGCJ(latLon);
        }

        /**
         * Applies the shift with no range check; callers that want outside points left alone must
         * use the two-double overload. tLat and tLon are evaluated at lon-105 and lat-35, then
         * divided by radii built from SEMI_MAJOR_AXIS and ECCENTRICITY_SQUARED and scaled by 180/π
         * to give degree offsets. At lat 35 and lon 105 the raw offsets are -100 and 300.
         */
        public static double[] convertWGSToGCJ(final double[] wgsLatLon) {
            double[] dLatLng = new double[2];
            double dLat = tLat(wgsLatLon[1] - 105.0, wgsLatLon[0] - 35.0);
            double dLon = tLon(wgsLatLon[1] - 105.0, wgsLatLon[0] - 35.0);
            double radLat = wgsLatLon[0] / 180.0 * Math.PI;
            double magic = Math.sin(radLat);
            magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
            dLon = (dLon * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);

            dLatLng[0] = wgsLatLon[0] + dLat;
            dLatLng[1] = wgsLatLon[1] + dLon;

            return dLatLng;
        }

        /**
         * Index 0 is latitude and index 1 is longitude. A point exactly on an edge of the box
         * counts as inside.
         */
        private static boolean outOfChina(double[] latLng) {
            return latLng[1] < 72.004 || latLng[1] > 137.8347
                    || latLng[0] < 0.8293 || latLng[0] > 55.8271;
        }

        /**
         * x is the longitude offset from 105 and y is the latitude offset from 35. At x = y = 0
         * every sine term is zero, so the result is -100.
         */
        private static double tLat(double x, double y) {
            double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(x > 0 ? x : -x);
            dLat += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
            dLat += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
            dLat += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;

            return dLat;
        }

        /**
         * Has the same structure as tLat with a base of 300, so at x = y = 0 it returns 300.
         */
        private static double tLon(double x, double y) {
            double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(x > 0 ? x : -x);
            dLon += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
            dLon += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
            dLon += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;

            return dLon;
        }
    }
}
