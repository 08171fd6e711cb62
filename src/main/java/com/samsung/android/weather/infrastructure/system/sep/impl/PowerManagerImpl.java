/*
 * Reports whether the screen is interactive by asking the platform PowerManager, behind the
 * IPowerManager interface.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.weather.infrastructure.system.libinterface.IPowerManager;

public class PowerManagerImpl implements IPowerManager {

    @Override
    public String getServiceName() {
        return "power_manager";
    }

    public boolean isScreenOn(@NonNull Context context) {
        boolean isScreenOn = false;

        // A null context logs an error and yields false instead of throwing.
        if (context != null) {
            isScreenOn = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
        } else {
            Log.e("[WEATHER]", "context is null while checking screen status!!");
        }

        return isScreenOn;
    }
}
