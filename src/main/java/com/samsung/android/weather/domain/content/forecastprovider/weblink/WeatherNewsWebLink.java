/*
 * Shared base for WeatherNews-style providers, whose report template is filled with package name,
 * version and language in that order; other links follow the default behaviour.
 */
package com.samsung.android.weather.domain.content.forecastprovider.weblink;

import android.net.Uri;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;

public class WeatherNewsWebLink extends WXDefaultWebLink {

    public WeatherNewsWebLink(String provider) {
        super(provider);
    }

    @Override
    public Uri getReportUri(String packageName, String version, String lang, String cp, String model) {
        return Uri.parse(String.format(ForecastProviderManager.getInfo(activeProvider).getReportUrl(), packageName, version, lang));
    }
}
