package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.ISystemSetting;

/**
 * Lazy holder for the system settings the system configurator builds.
 */
public class WXSettingInterface {
    static ISystemSetting INSTANCE;

    /**
     * The first call creates the system settings and logs it; later calls return that same instance.
     */
    public static ISystemSetting get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createSystemSetting();
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
