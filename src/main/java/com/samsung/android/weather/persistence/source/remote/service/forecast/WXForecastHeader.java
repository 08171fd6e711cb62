/*
 * Supplies fixed HTTP header values for forecast requests and returns headers as name-value
 * entries. The client-info value depends on the device check in WXSystemFeature, while the user
 * agent is always the constant declared below.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast;

import com.samsung.android.weather.infrastructure.system.WXSystemFeature;

import java.util.AbstractMap;

public class WXForecastHeader {
    public static final String HTTP_HEADER_ACCEPT = "*,*/*";
    public static final String HTTP_HEADER_ACCEPT_ENCODING_GZIP = "gzip";
    public static final String HTTP_HEADER_CHARSET_UTF8 = "charset=utf-8";
    public static final String HTTP_HEADER_CONTENTTYPE_APP_JSON = "application/json;";
    public static final String HTTP_HEADER_CONTENTTYPE_TXT_PLAIN = "text/plain";
    public static final String HTTP_HEADER_CONTENTTYPE_TXT_XML = "text/xml";
    public static final String HTTP_HEADER_USERAGENT_SEC = "ACME-Android";

    private static String clientInfo() {
        String info;
        if (WXSystemFeature.isSamsungDevice()) {
            // Upper-cases the model and strips the ACME- prefix, so model acme-x100 yields
            // WeatherWidget, X100; any other device gets a fixed label.
            info = "WeatherWidget, " + WXSystemFeature.getModel().toUpperCase().replace("ACME-", "");
        } else {
            info = "GearPlugin";
        }

        return info;
    }

    /**
     * Builds a new entry on every call, so the device check and model lookup run each time.
     */
    public static AbstractMap.SimpleEntry<String, String> getClientInfo() {
        return new AbstractMap.SimpleEntry<>("X-Client-Info", clientInfo());
    }

    public static AbstractMap.SimpleEntry<String, String> getUserAgent() {
        return new AbstractMap.SimpleEntry<>("User-Agent", userAgent());
    }

    private static String userAgent() {
        return HTTP_HEADER_USERAGENT_SEC;
    }
}
