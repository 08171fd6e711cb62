/*
 * Holds fully qualified app-widget provider class names as plain string constants, all under the
 * appwidget package of WXPackageName.Daemon.
 */
package com.samsung.android.weather.infrastructure.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WXWidgetClassName {
    String Weather = "com.sec.android.daemonapp.appwidget.WeatherAppWidget2x1";
    String Forecast = "com.sec.android.daemonapp.appwidget.WeatherForecastAppWidget";
    String Clock = "com.sec.android.daemonapp.appwidget.WeatherAppWidget";
}
