/*
 * Picks the provider code for this setup, always KOR whatever the configuration holds.
 */
package com.samsung.android.weather.domain.content.forecastprovider.rectifier;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;

public class KoreaRectifier implements WXRectifier {

    @Override
    public String getActive(WXConfiguration configuration) {
        return "KOR";
    }
}
