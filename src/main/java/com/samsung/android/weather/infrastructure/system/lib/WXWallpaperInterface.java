/*
 * Lazily builds a single shared wallpaper manager through the system factory's configurator on the
 * first get call, then returns that cached instance on every later call.
 */
package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.IWallpaperManager;

public class WXWallpaperInterface {
    static IWallpaperManager INSTANCE;

    public static IWallpaperManager get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createWallpaperManager();
            // Runs only on the creating call, so the creation is logged once.
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
