package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.ISystemProperties;

/**
 * Lazy holder for the system properties the system configurator builds.
 */
public class WXPropertiesInterface {
    static ISystemProperties INSTANCE;

    /**
     * The first call creates the system properties and logs it; later calls return that same instance.
     */
    public static ISystemProperties get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createSystemProperties();
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
