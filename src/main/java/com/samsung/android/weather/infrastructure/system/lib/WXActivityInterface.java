package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.IActivity;

/**
 * Lazy holder for the activity helper the system configurator builds.
 */
public class WXActivityInterface {
    static IActivity INSTANCE;

    /**
     * The first call creates the activity helper and logs it; later calls return that same instance.
     */
    public static IActivity get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createActivity();
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
