/*
 * Reports that the device is in neither desktop mode nor standalone mode, whatever arguments are
 * passed.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.libinterface.IBuild;
import com.samsung.android.weather.infrastructure.system.libinterface.IDesktopModeManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IFloatingFeature;

public class DesktopModeManagerImpl implements IDesktopModeManager {
    @Override
    public String getServiceName() {
        return "desktop_mode_manager";
    }

    /**
     * The context, floating-feature and build arguments are never read, so null values are
     * accepted.
     */
    @Override
    public boolean isDesktopMode(Context context, IFloatingFeature floatingFeature, IBuild build) {
        return false;
    }

    /**
     * Same as isDesktopMode: false whatever is passed.
     */
    @Override
    public boolean isStandaloneMode(Context context, IFloatingFeature floatingFeature, IBuild build) {
        return false;
    }
}
