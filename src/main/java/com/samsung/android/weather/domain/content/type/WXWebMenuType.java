/*
 * Int constants naming web menu kinds, numbered 1 to 6, in an annotation kept only in source.
 */
package com.samsung.android.weather.domain.content.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WXWebMenuType {
    int BROADCAST = 1;
    int TEN_MIN_FORECAST = 2;
    int WEATHER_TIP = 3;
    int VIDEO = 4;
    int RADAR = 5;
    int AIR_WEEK = 6;
}
