/*
 * Web links for HUA, using the default link behaviour unchanged.
 */
package com.samsung.android.weather.domain.content.forecastprovider.weblink;

public class HUAWebLink extends WXDefaultWebLink {
    public HUAWebLink() {
        super("HUA");
    }
}
