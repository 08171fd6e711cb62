/*
 * Picks the provider code for this setup, always JPN_V4 whatever the configuration holds.
 */
package com.samsung.android.weather.domain.content.forecastprovider.rectifier;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;

public class JapanRectifier implements WXRectifier{
    @Override
    public String getActive(WXConfiguration configuration) {
        return "JPN_V4";
    }
}
