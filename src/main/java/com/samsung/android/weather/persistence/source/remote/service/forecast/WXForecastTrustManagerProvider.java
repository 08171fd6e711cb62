/*
 * Picks a trust manager for the active forecast provider, looked up by name through
 * ForecastProviderManager.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast;

import android.content.Context;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.persistence.source.remote.service.WXTrustManager;
import com.samsung.android.weather.persistence.source.remote.service.forecast.cma.impl.CmaTrustManagerImpl;

public class WXForecastTrustManagerProvider {
    public static WXTrustManager provide(Context context, WXConfiguration config) {
        // Returns null at once for a null context or configuration.
        if (context == null || config == null) {
            return null;
        }

        WXTrustManager trustManager = null;
        String providerCode = ForecastProviderManager.getInfo(config.getActiveCp()).getName();
        // Only the name CMA maps to a trust manager, obtained from
        // CmaTrustManagerImpl.getInstance. Any other provider falls through and null is returned,
        // so callers must handle null.
        switch (providerCode) {
            case "CMA":
                trustManager = CmaTrustManagerImpl.getInstance(context);
        }

        return trustManager;
    }
}
