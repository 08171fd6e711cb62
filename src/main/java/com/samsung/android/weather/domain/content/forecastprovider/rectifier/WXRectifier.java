/*
 * Contract for choosing the active forecast provider code from a configuration.
 */
package com.samsung.android.weather.domain.content.forecastprovider.rectifier;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;

public interface WXRectifier {
    String getActive(WXConfiguration configuration);
}
