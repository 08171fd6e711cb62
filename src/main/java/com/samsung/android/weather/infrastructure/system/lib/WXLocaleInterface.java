package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.ILocale;

/**
 * Lazy holder for the locale service the system configurator builds.
 */
public class WXLocaleInterface {
    static ILocale INSTANCE;

    /**
     * The first call creates the locale service and logs it; later calls return that same instance.
     */
    public static ILocale get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createLocale();
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
