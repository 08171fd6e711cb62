package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.IDesktopModeManager;

/**
 * Lazy holder for the desktop mode manager the system configurator builds.
 */
public class WXDesktopInterface {
    static IDesktopModeManager INSTANCE;

    /**
     * The first call creates the desktop mode manager and logs it; later calls return that same instance.
     */
    public static IDesktopModeManager get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createDesktopModeManager();
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
