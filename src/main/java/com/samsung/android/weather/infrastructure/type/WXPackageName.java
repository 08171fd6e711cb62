/*
 * Lists Android package names as string constants. The app's own related packages sit at the top
 * level, and nested annotation types group cooperating apps, plug-in packages and legacy widget
 * apps. The nesting only adds a namespace, so a constant is referenced as, for example,
 * WXPackageName.Coop.Calendar. With SOURCE retention, the type is used purely for its constants.
 */
package com.samsung.android.weather.infrastructure.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WXPackageName {
    String Weather = "com.samsung.android.weather";
    String Clock = "com.sec.android.app.clockpackage";
    String Daemon = "com.sec.android.daemonapp";
    String SamsungMembers = "com.samsung.android.voc";

    /**
     * Members of a nested annotation type are also implicitly public static final, so these need
     * no modifiers.
     */
    @interface Coop {
        String Gear = "com.sec.clock.weatherclock";
        String Calendar = "com.android.calendar";
        String HomeMode = "com.samsung.android.homemode";
        String BixbyHome = "com.samsung.android.app.spage";
    }

    @interface Gear {
        String P = "com.samsung.android.gearpplugin";
        String R = "com.samsung.android.gearrplugin";
        String N = "com.samsung.android.gearnplugin";
        String G = "com.samsung.android.geargplugin";
        String O = "com.samsung.android.gearoplugin";
        String Fit = "com.samsung.android.gearfit2plugin";
        String Fit3 = "com.samsung.wearable.fit3plugin";
        String Moden = "com.samsung.android.modenplugin";
        String S2 = "com.samsung.accessory.goproviders";
    }

    @interface Legacy {
        String KWeather = "com.sec.android.widgetapp.ap.hero.kweather";
        String CMAWeather = "com.sec.android.widgetapp.ap.hero.cmaweather";
        String AccuWeather = "com.sec.android.widgetapp.ap.hero.accuweather";
        String JPWeather = "com.sec.android.widgetapp.ap.hero.weathernewsjp";
    }
}
