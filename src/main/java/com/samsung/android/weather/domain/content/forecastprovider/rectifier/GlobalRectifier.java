/*
 * Picks ACC when the configuration asks for it; otherwise picks TWC for devices first shipped on
 * API level N or later, else ACC.
 */
package com.samsung.android.weather.domain.content.forecastprovider.rectifier;

import android.os.Build;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;

public class GlobalRectifier implements WXRectifier {

    @Override
    public String getActive(WXConfiguration configuration) {
        if (configuration.shouldAccuWeather()) {
            return "ACC";
        } else {
            return configuration.getFirstApiLevel() >= Build.VERSION_CODES.N ? "TWC" : "ACC";
        }
    }
}
