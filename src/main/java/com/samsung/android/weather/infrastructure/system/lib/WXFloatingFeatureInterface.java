package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.IFloatingFeature;

/**
 * Lazy holder for the floating feature table the system configurator builds.
 */
public class WXFloatingFeatureInterface {
    static IFloatingFeature INSTANCE;

    /**
     * The first call creates the floating feature table and logs it; later calls return that same instance.
     */
    public static IFloatingFeature get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createFloatingFeature();
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
