/*
 * Web links keyed to JPN_V4, using the WeatherNews report URL formatting.
 */
package com.samsung.android.weather.domain.content.forecastprovider.weblink;

public class WJPWebLink extends WeatherNewsWebLink {
    public WJPWebLink() {
        super("JPN_V4");
    }
}
