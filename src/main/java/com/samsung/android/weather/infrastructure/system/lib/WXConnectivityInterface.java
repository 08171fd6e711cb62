package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.IConnectivityManager;

/**
 * Lazy holder for the connectivity manager the system configurator builds.
 */
public class WXConnectivityInterface {
    static IConnectivityManager INSTANCE;

    /**
     * The first call creates the connectivity manager and logs it; later calls return that same instance.
     */
    public static IConnectivityManager get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createConnectivityManager();
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
