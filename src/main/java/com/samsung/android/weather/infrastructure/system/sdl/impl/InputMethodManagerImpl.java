/*
 * Answers keyboard questions for text input. hasDeviceKeyboard combines three sources and any one
 * of them is enough: the accessory keyboard bits from isAccessoryKeyboard, whether one of two
 * named SideSync services is running, and an integer system setting. minimizeSoftInput does
 * nothing and returns false.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.samsung.android.weather.infrastructure.system.libinterface.IInputMethodManager;

public class InputMethodManagerImpl implements IInputMethodManager {

    @Override
    public boolean minimizeSoftInput(InputMethodManager imm, IBinder windowToken, int state) {
        return false;
    }

    @Override
    public boolean hasDeviceKeyboard(InputMethodManager imm, Context context) {
        /*
         * A keyboard is available when an accessory keyboard is attached,
         * a SideSync KMS service is running, or SideSync source is connected.
         */
        boolean isAvailable = false;
        // A NullPointerException anywhere in the block, such as a null system service or a null
        // imm, is logged and leaves the result false; other exceptions reach the caller.
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            boolean isSharingKMS = false;

            // Integer.MAX_VALUE asks for every running service; the flag only goes from false to
            // true, so later non-matching services cannot reset a match.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (service.service.getClassName().equals("com.sec.android.sidesync.kms.sink.service.SideSyncServerService")
                        || service.service.getClassName().equals("com.sec.android.sidesync.kms.source.service.SideSyncService")) {
                    isSharingKMS = true;
                }
            }

            // A missing setting reads as 0, and only the exact value 1 counts as connected.
            int isSharingPSS = Settings.System.getInt(context.getContentResolver(), "sidesync_source_connect", 0);
            Log.d("[WEATHER]", "isSharingKMS = " + isSharingKMS + ", isSharingPSS = " + isSharingPSS);

            if (isAccessoryKeyboard(imm) || isSharingKMS || isSharingPSS == 1) {
                isAvailable = true;
            }

        } catch (NullPointerException npe) {
            Log.e("[WEATHER]", "" + npe.getLocalizedMessage());
        }

        return isAvailable;
    }

    @Override
    public boolean isAccessoryKeyboard(InputMethodManager imm) {
        // Any of the lowest three bits set means true: a state of 2 or 5 returns true, while 0 or
        // 8 returns false.
        int kbdState = imm.isAccessoryKeyboardState();
        if ((kbdState & 1) == 1
                || (kbdState & 2) == 2
                || (kbdState & 4) == 4) {
            return true;
        }
        return false;
    }

    @Override
    public String getServiceName() {
        return "input_method_manager";
    }
}
