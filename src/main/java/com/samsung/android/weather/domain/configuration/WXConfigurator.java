package com.samsung.android.weather.domain.configuration;

import android.content.Context;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;

/**
 * Works out the device's weather configuration (region, features, providers) and which forecast
 * provider is active for it.
 */
public interface WXConfigurator {
    WXConfiguration getConfiguration(Context context, String salesCode, boolean isCurrentOnly);

    String getActiveProvider(WXConfiguration configuration);
}
