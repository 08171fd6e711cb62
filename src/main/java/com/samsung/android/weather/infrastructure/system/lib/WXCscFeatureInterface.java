package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.ICscFeature;

/**
 * Lazy holder for the CSC feature table the system configurator builds.
 */
public class WXCscFeatureInterface {
    static ICscFeature INSTANCE;

    /**
     * The first call creates the CSC feature table and logs it; later calls return that same instance.
     */
    public static ICscFeature get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createCscFeature();
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
