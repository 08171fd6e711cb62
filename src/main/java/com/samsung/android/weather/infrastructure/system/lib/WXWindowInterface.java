/*
 * Lazily builds a single shared window manager through the system factory's configurator on the
 * first get call, then returns that cached instance on every later call.
 */
package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.IWindowManager;

public class WXWindowInterface {
    static IWindowManager INSTANCE;

    public static IWindowManager get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createWindowManager();
            // Runs only on the creating call, so the creation is logged once.
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
