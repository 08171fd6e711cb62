/*
 * Stores whether the notification listener should be treated as bound, as one boolean in a private
 * preferences file opened through the context from FileEncryptionUtils.
 * setNotificationListenerState writes the flag that hasNLSBind reads.
 */
package com.samsung.wearable.providers.notification.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.providers.notification.log.NSLog;

public class SharedPreferenceUtil {
    private static final String TAG = "SharedPreferenceUtil";
    private static final String NOTIFICATION_SERVICE_NAME = "notification_service";
    private static final String NOTIFICATION_LISTENER_STATE = "nls_state";

    public static boolean hasNLSBind(Context pContext) {
        Context context = FileEncryptionUtils.getEncryptionContext(pContext);

        boolean state = false;
        SharedPreferences pref = context.
                getSharedPreferences(NOTIFICATION_SERVICE_NAME, Context.MODE_PRIVATE);
        // A value that was never written reads as true.
        state = pref.getBoolean(NOTIFICATION_LISTENER_STATE, true); // set true as default
        NSLog.i(TAG, "hasNLState nls_state=" + state);
        return state;
    }

    public static void setNotificationListenerState(Context pContext, boolean isEnabled) {
        NSLog.i(TAG, "setNotificationListenerState " + " - isEnabled : " + isEnabled);
        Context context = FileEncryptionUtils.getEncryptionContext(pContext);
        SharedPreferences pref = context.
                getSharedPreferences(NOTIFICATION_SERVICE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(NOTIFICATION_LISTENER_STATE, isEnabled);
        // apply writes to disk in the background, so a read right after sees the new value from
        // memory, but a crash before the write finishes can lose it.
        edit.apply();
    }
}
