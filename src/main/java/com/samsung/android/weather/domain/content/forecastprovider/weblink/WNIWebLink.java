/*
 * Web links keyed to KOR, using the WeatherNews report URL formatting.
 */
package com.samsung.android.weather.domain.content.forecastprovider.weblink;

public class WNIWebLink extends WeatherNewsWebLink {
    public WNIWebLink() {
        super("KOR");
    }
}
