/*
 * Web links for CMA, using the default link behaviour unchanged.
 */
package com.samsung.android.weather.domain.content.forecastprovider.weblink;

public class CMAWebLink extends WXDefaultWebLink {
    public CMAWebLink() {
        super("CMA");
    }
}
