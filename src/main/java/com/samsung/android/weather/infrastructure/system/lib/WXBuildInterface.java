package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.IBuild;

/**
 * Lazy holder for the build information the system configurator builds.
 */
public class WXBuildInterface {
    static IBuild INSTANCE;

    /**
     * The first call creates the build information and logs it; later calls return that same instance.
     */
    public static IBuild get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createBuild();
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
