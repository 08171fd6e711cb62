/*
 * Tells whether the device is interactive by asking the system PowerManager; a null Context is
 * logged and reported as screen off instead of throwing.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.samsung.android.weather.infrastructure.system.libinterface.IPowerManager;

public class PowerManagerImpl implements IPowerManager {

    @Override
    public boolean isScreenOn(Context context) {
        boolean screenOn = false;
        if (context != null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // isInteractive stands for screen on here; it is asked fresh on every call.
            screenOn = pm.isInteractive();
        } else {
            Log.e("[WEATHER]", "context is null while checking screen status!!");
        }

        return screenOn;
    }

    @Override
    public String getServiceName() {
        return "power_manager";
    }
}
