/*
 * Defines job ids 1000 to 1004 as int constants, kept in source only and not at runtime.
 */
package com.samsung.android.weather.ui.common.content.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WXServiceJobId {
    int Daemon = 1000;
    int AppUpdate = 1001;
    int WeatherAction = 1002;
    int GearAction = 1003;
    int DayNightChangeAction = 1004;
}
