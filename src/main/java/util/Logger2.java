package util;

import android.util.Log;

/**
 * Logging of the marketing-push and update libraries. Each level takes the caller's tag and a
 * message, or a message alone under the library's own tag.
 */
public abstract class Logger2 {
    private static final String TAG = "WearablePlugin";

    public static void verbose(String msg) { Log.v(TAG, msg); }
    public static void d(String msg) { Log.d(TAG, msg); }
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void debug(String msg) { Log.d(TAG, msg); }
    public static void debug(String tag, String msg) { Log.d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void info(String msg) { Log.i(TAG, msg); }
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }
    public static void warn(String msg) { Log.w(TAG, msg); }
    public static void warn(String tag, String msg) { Log.w(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    public static void error(String msg) { Log.e(TAG, msg); }
    public static void error(String tag, String msg) { Log.e(tag, msg); }
    public static void log(String msg) { Log.i(TAG, msg); }
}
