/*
 * Source-retained string constants for five preference category keys, each a compile-time constant
 * that callers inline when compiled.
 */
package com.samsung.android.weather.ui.common.app.devopts.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WXDevOptsPrefCategoryKey {
    String DEBUG_FEATURES = "DebugFeatures";
    String SYSTEM_FEATURE = "SystemFeatures";
    String DATA_OPERATION = "DataOperation";
    String WEATHER_FEATURE = "WeatherFeatures";
    String RESOURCE = "Resource";
}
