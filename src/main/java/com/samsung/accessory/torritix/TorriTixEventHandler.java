package com.samsung.accessory.torritix;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

/**
 * The app's way into the software-update agent: each event is a call on the agent's
 * InternalEventProvider (com.samsung.android.fotaagent.internalevent), whose method key names the
 * command that it runs.
 */
public final class TorriTixEventHandler {
    private static final String TAG = "TorriTixEventHandler";

    /** The provider's authority is the app's package name with this suffix. */
    public static final String AUTHORITY_SUFFIX = ".fotaagent.internalevent";

    private TorriTixEventHandler() {
    }

    /** Checks the update server now, as the automatic update does. */
    public static void executeAutoUpdate(Context context) {
        call(context, "executeAutoUpdate", null);
    }

    /** Tells the agent that the band is connected (true) or gone (false). */
    public static void deviceConnectionChanged(Context context, boolean connected) {
        call(context, "deviceConnection", String.valueOf(connected));
    }

    /** Shows the band's last update. */
    public static void lastUpdate(Context context) {
        call(context, "lastUpdate", null);
    }

    /** Starts a software update that the user asked for. */
    public static void softwareUpdate(Context context) {
        call(context, "softwareUpdate", null);
    }

    static Uri getUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + AUTHORITY_SUFFIX);
    }

    private static void call(Context context, String method, String arg) {
        if (context == null) {
            Log.e(TAG, method + ": context is null");
            return;
        }
        try {
            context.getContentResolver().call(getUri(context), method, arg, null);
        } catch (IllegalArgumentException | SecurityException e) {
            // the update agent's provider isn't there
            Log.e(TAG, method + ": " + e.getMessage());
        }
    }
}
