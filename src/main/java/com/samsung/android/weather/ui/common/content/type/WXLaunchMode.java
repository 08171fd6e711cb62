/*
 * Defines two int launch modes as constants of a source-only annotation type.
 */
package com.samsung.android.weather.ui.common.content.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WXLaunchMode {
    int SAMSUNG_WEATHER = 0;
    int WEATHER_PLUGIN = 1;
}
