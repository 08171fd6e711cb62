/*
 * Decides sub-area support from two version numbers: the value of getOneUiVersion from the
 * injected ISystemProperties and the platform's SEM_PLATFORM_INT.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.os.Build;

import com.samsung.android.weather.infrastructure.system.libinterface.IEdgeManager;
import com.samsung.android.weather.infrastructure.system.libinterface.ISystemProperties;

public class EdgeManagerImpl implements IEdgeManager {

    ISystemProperties systemProperties;

    public EdgeManagerImpl(ISystemProperties systemProperties) {
        this.systemProperties = systemProperties;
    }

    @Override
    public String getServiceName() {
        return "edge_manager";
    }

    @Override
    public boolean isSupportSubArea() {
        // Both limits must hold: the first value must be strictly below 30101 and the second at
        // most 120100, so a first value of exactly 30101 already gives false.
        return systemProperties.getOneUiVersion() < 30101 && Build.VERSION.SEM_PLATFORM_INT <= 120100;
    }
}
