/*
 * Picks the provider code for this setup, always HUA whatever the configuration holds.
 */
package com.samsung.android.weather.domain.content.forecastprovider.rectifier;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;

public class ChinaRectifier implements WXRectifier{
    @Override
    public String getActive(WXConfiguration configuration) {
        return "HUA";
    }

}
