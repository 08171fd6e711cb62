/*
 * Lazily builds a single shared view helper through the system factory's configurator on the first
 * get call, then returns that same cached instance on every later call.
 */
package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.IView;

public class WXViewInterface {
    static IView INSTANCE;

    public static IView get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createView();
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
