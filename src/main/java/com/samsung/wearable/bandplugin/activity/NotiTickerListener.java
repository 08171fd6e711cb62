/*
 * Handler for notification-ticker messages. It logs whether the message's data flag marks the
 * start or the end of the ticker. In both cases it then calls enableStatusBarOpenByNotification on
 * the window, if the window has not been collected.
 */
package com.samsung.wearable.bandplugin.activity;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.util.Log;

import java.lang.ref.WeakReference;

public class NotiTickerListener extends Handler {

    private final static String TAG = NotiTickerListener.class.getSimpleName();

    /**
     * The reference is weak so that a queued message does not keep the window alive. Once the
     * window is collected, handleMessage skips the call.
     */
    private final WeakReference<Window> mWindow;

    public NotiTickerListener(final Window window) {
        mWindow = new WeakReference<>(window);
    }

    @Override
    public void handleMessage(final Message msg) {
        Log.d(TAG , "handleMessage() ");
        final BaseBundle b = msg.getData();
        // A missing bundle and a missing key both read as false, which is treated as the end case.
        if (b != null && b.getBoolean("data")) {
            Log.d(TAG , "start show notification ticker - disable full screen");
        } else {
            Log.d(TAG , "end show notification ticker - enable full screen");
        }

        final Window window = mWindow.get();
        if (window != null) {
            Utilities.enableStatusBarOpenByNotification(window);
        }

    }
}
