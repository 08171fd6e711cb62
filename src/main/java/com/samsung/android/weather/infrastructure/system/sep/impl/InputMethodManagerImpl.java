/*
 * Decides whether a hardware-style keyboard is in use, combining the accessory-keyboard flag from
 * the InputMethodManager with signs of keyboard sharing from another device. Sharing is detected
 * by a running service with one of two listed class names or by a system setting equal to 1. It
 * also forwards soft-input minimizing to the sem-prefixed InputMethodManager call.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.samsung.android.weather.infrastructure.system.libinterface.IInputMethodManager;

import java.util.List;

public class InputMethodManagerImpl implements IInputMethodManager {
    @Override
    public String getServiceName() {
        return "input_method_manager";
    }

    @Override
    public boolean hasDeviceKeyboard(InputMethodManager semInputMethodManager, Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            boolean isSharingKMS = false;
            // Asks for up to Integer.MAX_VALUE running services and keeps scanning after a match,
            // so the flag only records whether either class name appeared.
            List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service.service.getClassName().equals("com.sec.android.sidesync.kms.sink.service.SideSyncServerService")
                        || service.service.getClassName().equals("com.sec.android.sidesync.kms.source.service.SideSyncService")) {
                    isSharingKMS = true;
                }
            }
            // The setting defaults to 0 when absent, which counts as not sharing; any value other
            // than 1 is treated the same way.
            int isSharingPSS = Settings.System.getInt(context.getContentResolver(), "sidesync_source_connect", 0);
            Log.d("[WEATHER]", "isSharingKMS = " + isSharingKMS + ", isSharingPSS = " + isSharingPSS);

            if (isAccessoryKeyboard(semInputMethodManager) || isSharingKMS || isSharingPSS == 1) {
                return true;
            }
        } catch (NullPointerException e) {
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
        }
        return false;
    }

    @Override
    public boolean isAccessoryKeyboard(InputMethodManager semInputMethodManager) {
        return semInputMethodManager.semIsAccessoryKeyboard();
    }

    @Override
    public boolean minimizeSoftInput(InputMethodManager semInputMethodManager, IBinder token, int flags) {
        return semInputMethodManager.semMinimizeSoftInput(token, flags);
    }
}
