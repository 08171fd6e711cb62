package com.samsung.wearable.hostmanager.connectionmanager.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.samsung.wearable.hostmanager.utils.CommonUtils;

/**
 * Connection events shown on screen, on debuggable builds only.
 */
public final class DebugUtil {
    private DebugUtil() {
    }

    public static void makeToast(final Context context, final String msg) {
        if (context == null || !CommonUtils.DEBUGGABLE) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
