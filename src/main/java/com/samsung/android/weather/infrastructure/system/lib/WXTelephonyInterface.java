/*
 * Lazily builds a single shared telephony manager through the system factory's configurator on the
 * first get call, then returns that cached instance on every later call.
 */
package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.ITelephonyManager;

public class WXTelephonyInterface {
    static ITelephonyManager INSTANCE;

    public static ITelephonyManager get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createTelephonyManager();
            // Runs only on the creating call, so the creation is logged once.
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
