/*
 * Web links for WCN, using the WeatherNews report URL formatting.
 */
package com.samsung.android.weather.domain.content.forecastprovider.weblink;

public class WCNWebLink extends WeatherNewsWebLink {

    public WCNWebLink() {
        super("WCN");
    }

}
