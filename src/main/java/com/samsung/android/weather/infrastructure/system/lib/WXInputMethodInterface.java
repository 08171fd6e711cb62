package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.libinterface.IInputMethodManager;

/**
 * Lazy holder for the input method manager the system configurator builds.
 */
public class WXInputMethodInterface {
    static IInputMethodManager INSTANCE;

    /**
     * The first call creates the input method manager and logs it; later calls return that same instance.
     */
    public static IInputMethodManager get() {
        if (INSTANCE == null) {
            INSTANCE = WXSystemFactory.getConfigurator().createInputMethodManager();
            SLog.d("System", INSTANCE.toString() + "created");
        }
        return INSTANCE;
    }
}
