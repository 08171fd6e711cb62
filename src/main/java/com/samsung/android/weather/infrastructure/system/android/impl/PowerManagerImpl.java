/*
 * Reports whether the screen is on by asking the platform PowerManager for its interactive state.
 * It returns false when no Context is supplied.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.content.Context;
import android.os.PowerManager;

import com.samsung.android.weather.infrastructure.system.libinterface.IPowerManager;

public class PowerManagerImpl implements IPowerManager {
    @Override
    public String getServiceName() {
        return "power_manager";
    }

    @Override
    public boolean isScreenOn(Context context) {
        // A null Context returns false instead of throwing.
        if(context != null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager.isInteractive();
        }else {
            return false;
        }
    }
}
