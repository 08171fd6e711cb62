package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.IPackageManager;

/**
 * Lazy holder for the package manager the system configurator builds.
 */
public class WXPackageInterface {
    static IPackageManager INSTANCE;

    /**
     * The first call creates the package manager and logs it; later calls return that same instance.
     */
    public static IPackageManager get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createPackageManager();
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
