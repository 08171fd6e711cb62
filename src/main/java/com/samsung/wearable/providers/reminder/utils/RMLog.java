package com.samsung.wearable.providers.reminder.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Logger of the reminder provider: every tag gets APP_TAG in front. dev logs carry packet and
 * payload contents, so they are written only when the app is debuggable (known after init).
 */
public class RMLog {

    private static final String APP_TAG = "Reminder$";

    private static boolean sDevLogEnabled = false;

    public static void init(Context context) {
        sDevLogEnabled = context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void dev(String tag, String log) {
        if (sDevLogEnabled) {
            Log.d(APP_TAG.concat(tag), log);
        }
    }

    public static void e(String tag, String log) {
        Log.e(APP_TAG.concat(tag), log);
    }

    public static void i(String tag, String log) {
        Log.i(APP_TAG.concat(tag), log);
    }

    public static void w(String tag, String log) {
        Log.w(APP_TAG.concat(tag), log);
    }
}
