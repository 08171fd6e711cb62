/*
 * Answers desktop-mode questions with fixed results: isDesktopMode and isStandaloneMode both
 * return false and never read the Context, floating-feature or build wrappers passed in, so null
 * arguments cause no error. The service name is "desktop_mode_manager".
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.libinterface.IBuild;
import com.samsung.android.weather.infrastructure.system.libinterface.IDesktopModeManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IFloatingFeature;

public class DesktopModeManagerImpl implements IDesktopModeManager {
    @Override
    public boolean isDesktopMode(Context context, IFloatingFeature floatingFeature, IBuild build) {
        return false;
    }

    @Override
    public boolean isStandaloneMode(Context context,IFloatingFeature floatingFeature, IBuild build) {
        return false;
    }

    @Override
    public String getServiceName() {
        return "desktop_mode_manager";
    }
}
