/*
 * Stores a pending weather notification request in the "config" shared preferences and limits how
 * often an ADD request is reported. register writes the type. getType reads it, manages the
 * timestamp for ADD, and turns a REMOVE into NONE after reporting it once.
 */
package com.samsung.android.weather.gear.provider.app.notification;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WXGNotiManager {
    private static final int NOTIFY_AVAILABLE_INTERVAL = 300000;

    private static long getTime(SharedPreferences prefs) {
        return prefs.getLong("weather_noti_time", 0L);
    }

    public static int getType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        int type = prefs.getInt("weather_noti", 0);
        switch (type) {
            // ADD trace: with no stored time, the call stamps the current time and returns ADD. A
            // call 120000 ms later returns NONE. A call 300000 ms or more after the stamp resets
            // the time to 0 and returns ADD. The next call then stamps again and also returns ADD.
            case 1:
                long time = getTime(prefs);
                if (0L == time) {
                    setTime(prefs);
                } else {
                    long interval = System.currentTimeMillis() - time;
                    // An ADD request is only reported again once the interval has passed
                    if (interval >= 300000L) {
                        resetTime(prefs);
                    } else {
                        type = 0;
                    }
                }
                break;
            case 2:
                // REMOVE is returned once while the stored type is set back to NONE, so the next
                // call sees no request.
                register(context, 0);
                break;
            default:
                break;
        }
        return type;
    }

    public static void register(Context context, int type) {
        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putInt("weather_noti", type);
        editor.apply();
    }

    private static void resetTime(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("weather_noti_time", 0L);
        editor.apply();
    }

    private static void setTime(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("weather_noti_time", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Key names and type values that match the literals used by the methods above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Pref {
        String NAME = "config";
        String TIME = "weather_noti_time";
        String TYPE = "weather_noti";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int ADD = 1;
        int NONE = 0;
        int REMOVE = 2;
    }
}
